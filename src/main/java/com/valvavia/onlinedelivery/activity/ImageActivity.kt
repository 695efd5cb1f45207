/*
 * Shows one image full screen in a PhotoView, loaded by Glide from the "image_file" string extra,
 * with a back button that closes the screen. onCreate sets the window colours and edge-to-edge
 * mode before inflating the layout, then binds the two views and starts the load.
 */
package com.valvavia.onlinedelivery.activity

import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.blogspot.atifsoftwares.animatoolib.R as AnimR
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.imageview.ShapeableImageView
import com.valvavia.onlinedelivery.R

import java.io.IOException

class ImageActivity : AppCompatActivity() {
    lateinit var image : PhotoView
    lateinit var back : ShapeableImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false ;
        }
        window.setNavigationBarColor(getColor(R.color.white));
        window.setStatusBarColor(getColor(R.color.colorPrimaryDark));

        setContentView(R.layout.activity_image)
        // Pads the root view by the system bar insets so the content stays clear of the status and
        // navigation bars. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)){v,insets->
            val systemBars=insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left,systemBars.top,systemBars.right,systemBars.bottom)
            insets

        }
        back=findViewById(R.id.back)
        image=findViewById(R.id.image)
        if (intent.extras!= null){
            intent.getStringExtra("image_file")
        }
        back.setOnClickListener{
            onBackPressed()
        }
        try {
            // Placeholder and error both use banner_loading, so a failed load looks the same as
            // one still in progress. DATA caches the fetched source bytes rather than the
            // transformed result.
            Glide.with(this).
            load(intent.getStringExtra("image_file")).
            placeholder(R.drawable.banner_loading).
            error(R.drawable.banner_loading).diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(image)
        }catch (_e : IOException){
            _e.printStackTrace()
        }catch (_e : IndexOutOfBoundsException){
            _e.printStackTrace()
        }catch (_e : Exception){
            _e.printStackTrace()
        }

    }
    /**
     * overridePendingTransition is called right after finish so the slide-in-left and
     * slide-out-right pair animates this screen's exit.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(
            AnimR.anim.animate_slide_in_left,
            AnimR.anim.animate_slide_out_right
        );

    }
}

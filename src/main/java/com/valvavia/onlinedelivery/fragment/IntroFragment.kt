/*
 * Renders one intro page whose title, text and image URL come from the fragment's arguments.
 * onCreate copies the three strings out of requireArguments(), so the fragment must be created
 * with an arguments bundle or onCreate throws IllegalStateException. onCreateView then binds the
 * strings to the heading and description views and loads the image into the logo through Glide.
 */
package com.valvavia.onlinedelivery.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvavia.onlinedelivery.R

@SuppressLint("SetTextI18n", "SimpleDateFormat", "DefaultLocale", "InflateParams", "NotifyDataSetChanged", "RecyclerView")
class IntroFragment : Fragment() {

    var title: String? = null
    var content: String? = null
    var image: String? = null
    lateinit var heading: AppCompatTextView
    lateinit var description: AppCompatTextView
    lateinit var splashLogo: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the keys "title", "content" and "image"; a missing key leaves that field null, and
        // a null text shows as empty.
        title = requireArguments().getString("title")
        content = requireArguments().getString("content")
        image = requireArguments().getString("image")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val v: View = inflater.inflate(R.layout.fragment_introscreen, container, false)


        splashLogo = v.findViewById(R.id.splash_logo)
        heading = v.findViewById(R.id.heading)
        description = v.findViewById(R.id.description)


        // The Glide call below uses requireActivity(), which throws unless the fragment is
        // attached to an activity.
        if (isAdded){
            try {
                heading.text = title
                description.text = content

                // DiskCacheStrategy.DATA writes the downloaded source bytes to the disk cache, so
                // a later view of the same URL can be decoded from disk instead of being fetched
                // again.
                Glide.with(requireActivity()).load(image).diskCacheStrategy(DiskCacheStrategy.DATA).into(splashLogo)
            }catch (Ex:IllegalArgumentException){
                Ex.printStackTrace()
            }catch (Ex:NullPointerException){
                Ex.printStackTrace()
            }catch (Ex:IllegalStateException){
                Ex.printStackTrace()
            }catch (Ex:java.lang.RuntimeException){
                Ex.printStackTrace()
            }catch (Ex:Exception){
                Ex.printStackTrace()
            }
        }

        return v
    }


}

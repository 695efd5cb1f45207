package com.valvavia.onlinedelivery;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.navigation.NavigationBarView;
import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/** The parts of AppLauncher that show what a user sees besides the views (toasts, errors, badges, intents) and give input to fields. */
final class LauncherParts {

    private LauncherParts() {}

    /** Prints the toasts shown after the first {@code seen} ones and returns how many have been shown. */
    static int printToasts(Application app, int seen) {
        List<Toast> toasts = Shadows.shadowOf(app).getShownToasts();
        for (Toast t : toasts.subList(Math.min(seen, toasts.size()), toasts.size())) {
            String text = ReflectionHelpers.getField(Shadows.shadowOf(t), "text");
            List<String> texts = new ArrayList<>();
            if (text != null) texts.add(text);
            else if (t.getView() != null) texts(t.getView(), texts);
            System.out.println("== toast: \"" + String.join("\" \"", texts) + "\"");
        }
        return toasts.size();
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** What the screen dump adds to a view's line: a field's error, a rating's stars, the badge numbers of a bottom navigation. */
    static String state(View v) {
        if (v instanceof TextView && ((TextView) v).getError() != null) return " error=\"" + ((TextView) v).getError() + "\"";
        if (v instanceof RatingBar) return " stars=" + ((RatingBar) v).getRating();
        if (!(v instanceof NavigationBarView)) return "";
        NavigationBarView nav = (NavigationBarView) v;
        StringBuilder badges = new StringBuilder();
        for (int i = 0; i < nav.getMenu().size(); i++) {
            MenuItem item = nav.getMenu().getItem(i);
            BadgeDrawable badge = nav.getBadge(item.getItemId());
            if (badge != null && badge.isVisible()) {
                badges.append(" badge ").append(v.getResources().getResourceEntryName(item.getItemId())).append('=')
                    .append(badge.hasNumber() ? String.valueOf(badge.getNumber()) : "shown");
            }
        }
        return badges.toString();
    }

    /** The field that takes typed text: the view itself, or the text field inside it (a search view's). */
    private static TextView field(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                TextView f = child instanceof EditText ? (TextView) child : child instanceof ViewGroup ? field(child) : null;
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Types into a field, or gives a rating bar that many stars. */
    static void type(View v, String text) {
        if (v instanceof RatingBar) {
            ((RatingBar) v).setRating(Float.parseFloat(text));
            return;
        }
        TextView f = field(v);
        if (f == null) throw new IllegalArgumentException("nothing to type into at " + v.getClass().getSimpleName());
        f.setText(text);
    }

    /** The keyboard's action key (search, done, next...) pressed on a field. */
    static void enter(View v) {
        TextView f = field(v);
        if (f == null) throw new IllegalArgumentException("no field at " + v.getClass().getSimpleName());
        int action = f.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        f.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
    }

    /** The intent a chooser wraps, or the intent itself. */
    /** A swipe across a list or a scrolling view: it moves on by one view's width (or height), as a finger does. */
    static void swipe(View v) {
        if (v.canScrollHorizontally(1)) v.scrollBy(v.getWidth(), 0);
        else v.scrollBy(0, v.getHeight());
    }

    static Intent target(Intent intent) {
        Intent inner = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : null;
        return inner != null ? inner : intent;
    }

    /** "ACTION DATA" of an intent for another app (its type where it has no data, as a picker's; the permissions a permission request names). */
    static String describe(Intent intent) {
        Intent t = target(intent);
        String[] permissions = t.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        String data = t.getDataString() != null ? t.getDataString() : t.getType() != null ? t.getType()
            : permissions != null ? String.join(" ", permissions) : "";
        return (t.getAction() + " " + data).trim();
    }

    /** Whether an intent opens a picker that hands back content (a gallery, a file chooser). */
    static boolean isPicker(Intent intent) {
        String action = target(intent).getAction();
        return Intent.ACTION_GET_CONTENT.equals(action) || Intent.ACTION_PICK.equals(action) || Intent.ACTION_OPEN_DOCUMENT.equals(action);
    }

    /** The result a gallery gives for a picked file: its Uri and type. */
    static Intent picked(String path) {
        File file = new File(path).getAbsoluteFile();
        if (!file.isFile()) throw new IllegalArgumentException("no file " + file);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return new Intent().setDataAndType(Uri.fromFile(file), type != null ? type : "application/octet-stream")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}

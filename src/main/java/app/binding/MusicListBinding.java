/*
 * Binds one tab of the music list. inflate builds fragment_music_list, attaches it on request, and
 * passes the root to bind. bind resolves the search field, progress bar, list and no-music text by
 * id, in that order. It returns only when all four are present; otherwise it throws an exception
 * naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beldarex.video.photoslideshow.videomaker.R;

/**
 * Binding of fragment_music_list: one tab of the music picker.
 */
public final class MusicListBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final EditText edtSearch;

    public final ProgressBar progressBar;

    public final RecyclerView recycleMusicList;

    public final TextView textNoMusic;

    public MusicListBinding(RelativeLayout rootView, EditText edtSearch, ProgressBar progressBar, RecyclerView recycleMusicList, TextView textNoMusic) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.progressBar = progressBar;
        this.recycleMusicList = recycleMusicList;
        this.textNoMusic = textNoMusic;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the inflater ignores the root's layout_ attributes. Callers that need
     * those attributes use the three-argument form with a parent.
     */
    public static MusicListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MusicListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps its layout params; addView attaches
        // afterwards and throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_music_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every bound view; the first one missing is named in the exception. */
    public static MusicListBinding bind(View rootView) {
        int id;
        // Breaking out of the labeled block leaves id on the failed lookup. If progress_bar is
        // absent, the message names it even when recycleMusicList is also missing, since the
        // lookups stop at the first miss.
        missingId: {
            id = R.id.edtSearch;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.recycleMusicList;
            RecyclerView recycleMusicList = ViewBindings.findChildViewById(rootView, id);
            if (recycleMusicList == null) {
                break missingId;
            }
            id = R.id.textNoMusic;
            TextView textNoMusic = ViewBindings.findChildViewById(rootView, id);
            if (textNoMusic == null) {
                break missingId;
            }
            // The RelativeLayout cast runs after the child lookups, so a wrong root type appears
            // as ClassCastException, not as a missing view.
            return new MusicListBinding((RelativeLayout) rootView, edtSearch, progressBar, recycleMusicList, textNoMusic);
        }
        // getResourceName returns the package-qualified name in package:type/entry form, so the
        // message shows the full resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

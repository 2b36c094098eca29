package previewpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldarex.video.photoslideshow.videomaker.R;

import model.NamedOption;

/**
 * One onboarding page: the picture, title and message of the NamedOption passed in the arguments
 * under "extra_preview_model" (name = title, value = message, order = picture).
 */
public final class PreviewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview, container, false);
        Bundle args = getArguments();
        NamedOption page = args == null ? null : (NamedOption) args.getSerializable("extra_preview_model");
        if (page != null) {
            ((ImageView) view.findViewById(R.id.image_preview)).setImageResource(page.order);
            ((TextView) view.findViewById(R.id.text_preview_title)).setText(page.name);
            ((TextView) view.findViewById(R.id.text_preview_message)).setText(page.value);
        }
        return view;
    }
}

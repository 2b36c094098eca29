/*
 * Holds typed references to the audio-mix screen's views: a toolbar layout, a player view, a play
 * icon, an add-music button, a music-name text and a volume seek bar. inflate creates the view
 * tree and bind resolves each child by id. bind either builds the binding or throws, naming the
 * first view that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.beldarex.video.photoslideshow.videomaker.R;
import com.google.android.exoplayer2.ui.PlayerView;

/** View binding of fragment_audio_mix.xml. */
public final class AudioMixBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ToolbarBinding toolbarBinding;

  public final PlayerView playerView;

  public final AppCompatImageView icPlay;

  public final TextView btnAddMusic;

  public final TextView textMusicName;

  public final SeekBar seekBarVolume;

  public AudioMixBinding(ConstraintLayout rootView, ToolbarBinding toolbarBinding, PlayerView playerView, AppCompatImageView icPlay, TextView btnAddMusic, TextView textMusicName, SeekBar seekBarVolume) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.playerView = playerView;
    this.icPlay = icPlay;
    this.btnAddMusic = btnAddMusic;
    this.textMusicName = textMusicName;
    this.seekBarVolume = seekBarVolume;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false still gives the root layout params from parent. The explicit
   * addView then attaches it only on request, and it throws if parent is null.
   */
  public static AudioMixBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AudioMixBinding bind(View rootView) {
    int id = 0;
    // id is set inline with each lookup so that missing() reports the one that failed. The toolbar
    // view at viewToolbar stays a plain View until the last step wraps it with
    // ToolbarBinding.bind.
    View toolbarBindingRoot = rootView.findViewById(id = R.id.viewToolbar);
    if (toolbarBindingRoot == null) return missing(rootView, id);
    PlayerView playerView = rootView.findViewById(id = R.id.playerView);
    if (playerView == null) return missing(rootView, id);
    AppCompatImageView icPlay = rootView.findViewById(id = R.id.icPlay);
    if (icPlay == null) return missing(rootView, id);
    TextView btnAddMusic = rootView.findViewById(id = R.id.btnAddMusic);
    if (btnAddMusic == null) return missing(rootView, id);
    TextView textMusicName = rootView.findViewById(id = R.id.textMusicName);
    if (textMusicName == null) return missing(rootView, id);
    SeekBar seekBarVolume = rootView.findViewById(id = R.id.seekBarVolume);
    if (seekBarVolume == null) return missing(rootView, id);
    // The cast needs the layout's root to be a ConstraintLayout, or a ClassCastException is thrown
    // here.
    return new AudioMixBinding((ConstraintLayout) rootView, ToolbarBinding.bind(toolbarBindingRoot), playerView, icPlay, btnAddMusic, textMusicName, seekBarVolume);
  }

  /**
   * It always throws and never returns a binding.
   */
  private static AudioMixBinding missing(View rootView, int id) {
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

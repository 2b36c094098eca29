/*
 * Shows the style controls for a text sticker: two seek bars for letter and line spacing, three
 * alignment buttons and four letter-case buttons. Four public fields hold the current choice.
 * initViews loads those fields from textElement when one is set, positions the seek bars from
 * them, and only then registers the fragment as click and seek-bar listener. A button tap updates
 * its field and retints its group so that the chosen option shows in the accent colour, while a
 * seek-bar move converts its integer progress into a spacing value. Either way, the new value then
 * goes to the optional Listener. createBinding inflates the layout and gathers the views into the
 * binding type that the other methods cast getBinding() to.
 */
package app.editor2;

import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.video.photoslideshow.videomaker.R;

import app.binding.FragmentTabTextStyleBinding;
import app.fragments.BaseBindingFragment;
import app.sticker.TextSticker;
import app.sticker.TextSticker.CaseMode;
import kotlin.jvm.internal.Intrinsics;

public final class TextStyleFragment extends BaseBindingFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Current letter spacing. The seek bar shows it as progress = value * 200, so the default 0.05
     * sits at progress 10, and onProgressChanged maps back with progress / 200.
     */
    public float letterSpacing = 0.05F;
    /**
     * Current line spacing. Progress = (value - 1) * 100, so the default 1.0 sits at progress 0
     * and 1.5 at progress 50; a value below 1.0 gives a negative progress.
     */
    public float lineSpacing = 1.0F;
    /**
     * Current alignment. ALIGN_NORMAL is tied to the left button, ALIGN_CENTER to the centre one
     * and ALIGN_OPPOSITE to the right one, both in updateAlignmentColors and in onClick.
     */
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    /**
     * Current letter-case choice. NONE, TEXT_UPPER_CASE, TEXT_FIRST_CAP and TEXT_LOWER_CASE each
     * map to one button, and any other value highlights none of them.
     */
    public CaseMode capsStyle = CaseMode.NONE;

    /**
     * Optional receiver of changes. Each call site checks it for null, so with no listener the
     * fragment still updates its own fields and tints.
     */
    public Listener listener;
    /**
     * Sticker whose style initViews loads first. It is read only there, so it must be assigned
     * before initViews runs to affect what is first shown.
     */
    public TextSticker textElement;

    @Override
    public void initViews() {
        // The sticker's values are loaded before the seek bars are positioned below, so the
        // progress written there reflects the sticker rather than the defaults.
        TextSticker provideStyle = this.textElement;
        if (provideStyle != null) {
            applyStyle(provideStyle);
        }
        float f11 = this.letterSpacing;
        Object binding = getBinding();
        FragmentTabTextStyleBinding fragmentTabTextStyleBinding = (FragmentTabTextStyleBinding) binding;
        // Both bars are positioned from the fields. This repeats what applyStyle did when a
        // sticker was set, and it is the only positioning when none was. The int cast truncates: a
        // letter spacing of 0.0537 gives 10.74 and lands on progress 10.
        fragmentTabTextStyleBinding.seekbarLetterSpacing.setProgress((int) ((f11 * ((float) 100)) / (1.0F / 2.0F)));
        binding = getBinding();
        fragmentTabTextStyleBinding = (FragmentTabTextStyleBinding) binding;
        fragmentTabTextStyleBinding.seekbarLineSpacing.setProgress((int) (((this.lineSpacing - 1.0F) * 100) / (2.0F - 1.0F)));
        binding = getBinding();
        fragmentTabTextStyleBinding = (FragmentTabTextStyleBinding) binding;
        // Listeners are attached only after the initial progress is set, so those setProgress
        // calls do not reach onProgressChanged and nothing is reported to the listener at
        // start-up.
        fragmentTabTextStyleBinding.seekbarLetterSpacing.setOnSeekBarChangeListener(this);
        binding = getBinding();
        fragmentTabTextStyleBinding = (FragmentTabTextStyleBinding) binding;
        fragmentTabTextStyleBinding.seekbarLineSpacing.setOnSeekBarChangeListener(this);
        binding = getBinding();
        fragmentTabTextStyleBinding = (FragmentTabTextStyleBinding) binding;
        // All seven buttons share onClick, which tells them apart by view id.
        fragmentTabTextStyleBinding.imgAlignLeft.setOnClickListener(this);
        binding = getBinding();
        fragmentTabTextStyleBinding = (FragmentTabTextStyleBinding) binding;
        fragmentTabTextStyleBinding.imgAlignRight.setOnClickListener(this);
        binding = getBinding();
        fragmentTabTextStyleBinding = (FragmentTabTextStyleBinding) binding;
        fragmentTabTextStyleBinding.imgAlignCenter.setOnClickListener(this);
        binding = getBinding();
        fragmentTabTextStyleBinding = (FragmentTabTextStyleBinding) binding;
        fragmentTabTextStyleBinding.imageCapsNormal.setOnClickListener(this);
        binding = getBinding();
        fragmentTabTextStyleBinding = (FragmentTabTextStyleBinding) binding;
        fragmentTabTextStyleBinding.imageTextAllCaps.setOnClickListener(this);
        binding = getBinding();
        fragmentTabTextStyleBinding = (FragmentTabTextStyleBinding) binding;
        fragmentTabTextStyleBinding.imageTextFirstCaps.setOnClickListener(this);
        binding = getBinding();
        fragmentTabTextStyleBinding = (FragmentTabTextStyleBinding) binding;
        fragmentTabTextStyleBinding.imageTextAllLowCaps.setOnClickListener(this);
    }

    /**
     * Copies spacing, case and alignment from the sticker into the fields, moves the seek bars and
     * retints both button groups. Once initViews has registered the seek-bar listener, a
     * setProgress that changes a bar's position calls onProgressChanged. That rewrites the spacing
     * field from the integer progress and passes it on to the listener.
     */
    public final void applyStyle(TextSticker textSticker) {
        this.letterSpacing = textSticker.letterSpacing;
        this.lineSpacing = textSticker.lineSpacing;
        float f11 = this.letterSpacing;
        Object binding = getBinding();
        FragmentTabTextStyleBinding fragmentTabTextStyleBinding = (FragmentTabTextStyleBinding) binding;
        // Same conversion as in initViews: a letter spacing of 0.1 becomes progress 20, and a line
        // spacing of 1.25 becomes progress 25.
        fragmentTabTextStyleBinding.seekbarLetterSpacing.setProgress((int) ((f11 * ((float) 100)) / (1.0F / 2.0F)));
        f11 = this.lineSpacing;
        binding = getBinding();
        fragmentTabTextStyleBinding = (FragmentTabTextStyleBinding) binding;
        fragmentTabTextStyleBinding.seekbarLineSpacing.setProgress((int) (((f11 - 1.0F) * 100) / (2.0F - 1.0F)));
        // Case and alignment have no seek bar, so only the button tints below show them.
        this.capsStyle = textSticker.caseMode;
        this.alignment = textSticker.alignment;
        updateCapsColors();
        updateAlignmentColors();
    }

    /**
     * Shared tail of the four case buttons in onClick. It retints the case group first, then
     * passes the new capsStyle to the listener if one is set.
     */
    public final void onCapsChanged() {
        updateCapsColors();
        Listener currentListener = this.listener;
        if (currentListener != null) {
            CaseMode caseMode = this.capsStyle;
            currentListener.onCapsStyleChanged(caseMode);
        }
    }

    // The selected option is tinted with the accent colour, the others white.
    public final void updateAlignmentColors() {
        ImageView imageView;
        // Each of the three buttons is tested on its own, so at most one gets the accent tint. A
        // value matching none of them, such as a null alignment copied from a sticker, leaves all
        // three white.
        if (this.alignment == Layout.Alignment.ALIGN_NORMAL) {
            imageView = ((FragmentTabTextStyleBinding) getBinding()).imgAlignLeft;
            // Throws if the binding field is null, naming the field in the message.
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imgAlignLeft");
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), com.elvalia.croppylib.R.color.colorAccent));
        } else {
            imageView = ((FragmentTabTextStyleBinding) getBinding()).imgAlignLeft;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imgAlignLeft");
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
        }
        if (this.alignment == Layout.Alignment.ALIGN_CENTER) {
            imageView = ((FragmentTabTextStyleBinding) getBinding()).imgAlignCenter;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imgAlignCenter");
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), com.elvalia.croppylib.R.color.colorAccent));
        } else {
            imageView = ((FragmentTabTextStyleBinding) getBinding()).imgAlignCenter;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imgAlignCenter");
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
        }
        if (this.alignment == Layout.Alignment.ALIGN_OPPOSITE) {
            imageView = ((FragmentTabTextStyleBinding) getBinding()).imgAlignRight;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imgAlignRight");
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), com.elvalia.croppylib.R.color.colorAccent));
        } else {
            imageView = ((FragmentTabTextStyleBinding) getBinding()).imgAlignRight;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imgAlignRight");
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
        }
    }

    /**
     * Uses the same scheme as updateAlignmentColors for the four case buttons: the button matching
     * capsStyle gets the accent tint and the rest are set to white. Because every test is
     * independent, a capsStyle outside the four tested values leaves all of them white.
     */
    public final void updateCapsColors() {
        ImageView imageView;
        if (this.capsStyle == CaseMode.NONE) {
            imageView = ((FragmentTabTextStyleBinding) getBinding()).imageCapsNormal;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imageCapsNormal");
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), com.elvalia.croppylib.R.color.colorAccent));
        } else {
            imageView = ((FragmentTabTextStyleBinding) getBinding()).imageCapsNormal;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imageCapsNormal");
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
        }
        if (this.capsStyle == CaseMode.TEXT_UPPER_CASE) {
            imageView = ((FragmentTabTextStyleBinding) getBinding()).imageTextAllCaps;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imageTextAllCaps");
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), com.elvalia.croppylib.R.color.colorAccent));
        } else {
            imageView = ((FragmentTabTextStyleBinding) getBinding()).imageTextAllCaps;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imageTextAllCaps");
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
        }
        if (this.capsStyle == CaseMode.TEXT_FIRST_CAP) {
            imageView = ((FragmentTabTextStyleBinding) getBinding()).imageTextFirstCaps;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imageTextFirstCaps");
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), com.elvalia.croppylib.R.color.colorAccent));
        } else {
            imageView = ((FragmentTabTextStyleBinding) getBinding()).imageTextFirstCaps;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imageTextFirstCaps");
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
        }
        if (this.capsStyle == CaseMode.TEXT_LOWER_CASE) {
            imageView = ((FragmentTabTextStyleBinding) getBinding()).imageTextAllLowCaps;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imageTextAllLowCaps");
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), com.elvalia.croppylib.R.color.colorAccent));
        } else {
            imageView = ((FragmentTabTextStyleBinding) getBinding()).imageTextAllLowCaps;
            Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.imageTextAllLowCaps");
            imageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
        }
    }

    /**
     * Inflates the layout without attaching it to the parent, then looks up each required child by
     * id in a fixed order. The first missing view stops the search, and i still holds that view's
     * id so it can be named in the thrown exception. The root view must be a ScrollView because of
     * the cast when the binding is built.
     */
    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View view = layoutInflater.inflate(R.layout.fragment_tab_text_style, viewGroup, false);
        // i is set before each lookup so that, when a lookup fails, it names the view that was
        // being searched for.
        int i = R.id.btn_padding_height;
        LinearLayoutCompat btnPaddingHeight = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.btn_padding_height);
        if (btnPaddingHeight != null) {
            i = R.id.btn_padding_width;
            LinearLayoutCompat btnPaddingWidth = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.btn_padding_width);
            if (btnPaddingWidth != null) {
                i = R.id.image_caps_normal;
                ImageView imageCapsNormal = (ImageView) ViewBindings.findChildViewById(view, R.id.image_caps_normal);
                if (imageCapsNormal != null) {
                    i = R.id.image_text_all_caps;
                    ImageView imageTextAllCaps = (ImageView) ViewBindings.findChildViewById(view, R.id.image_text_all_caps);
                    if (imageTextAllCaps != null) {
                        i = R.id.image_text_all_low_caps;
                        ImageView imageTextAllLowCaps = (ImageView) ViewBindings.findChildViewById(view, R.id.image_text_all_low_caps);
                        if (imageTextAllLowCaps != null) {
                            i = R.id.image_text_first_caps;
                            ImageView imageTextFirstCaps = (ImageView) ViewBindings.findChildViewById(view, R.id.image_text_first_caps);
                            if (imageTextFirstCaps != null) {
                                i = R.id.img_align_center;
                                ImageView imgAlignCenter = (ImageView) ViewBindings.findChildViewById(view, R.id.img_align_center);
                                if (imgAlignCenter != null) {
                                    i = R.id.img_align_left;
                                    ImageView imgAlignLeft = (ImageView) ViewBindings.findChildViewById(view, R.id.img_align_left);
                                    if (imgAlignLeft != null) {
                                        i = R.id.img_align_right;
                                        ImageView imgAlignRight = (ImageView) ViewBindings.findChildViewById(view, R.id.img_align_right);
                                        if (imgAlignRight != null) {
                                            i = R.id.layout_align;
                                            LinearLayout layoutAlign = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_align);
                                            if (layoutAlign != null) {
                                                i = R.id.layout_caps_style;
                                                LinearLayout layoutCapsStyle = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_caps_style);
                                                if (layoutCapsStyle != null) {
                                                    i = R.id.seekbar_letter_spacing;
                                                    SeekBar seekbarLetterSpacing = (SeekBar) ViewBindings.findChildViewById(view, R.id.seekbar_letter_spacing);
                                                    if (seekbarLetterSpacing != null) {
                                                        i = R.id.seekbar_line_spacing;
                                                        SeekBar seekbarLineSpacing = (SeekBar) ViewBindings.findChildViewById(view, R.id.seekbar_line_spacing);
                                                        if (seekbarLineSpacing != null) {
                                                            // Reached only when all thirteen child lookups
                                                            // returned a view; they are passed in the order the
                                                            // binding's constructor takes them.
                                                            FragmentTabTextStyleBinding fragmentTabTextStyleBinding = new FragmentTabTextStyleBinding((ScrollView) view, btnPaddingHeight, btnPaddingWidth, imageCapsNormal, imageTextAllCaps, imageTextAllLowCaps, imageTextFirstCaps, imgAlignCenter, imgAlignLeft, imgAlignRight, layoutAlign, layoutCapsStyle, seekbarLetterSpacing, seekbarLineSpacing);
                                                            return (ViewBinding) fragmentTabTextStyleBinding;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Falling out of the nested ifs means a lookup returned null. For example, if
        // seekbar_line_spacing is absent, i equals R.id.seekbar_line_spacing and the message ends
        // with that resource's name.
        String resourceName = view.getResources().getResourceName(i);
        String string = "Missing required view with ID: ";
        String message = string.concat(resourceName);
        NullPointerException nullPointerException = new NullPointerException(message);
        throw nullPointerException;
    }

    /**
     * Maps the tapped view's id to a new case or alignment value. Case buttons go through
     * onCapsChanged. Alignment buttons set the field, retint and notify inline, in that same
     * order. An id outside these seven does nothing.
     */
    @Override
    public void onClick(View view) {
        // A null view is ignored before its id is read.
        if (view == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.image_caps_normal) {
            this.capsStyle = CaseMode.NONE;
            this.onCapsChanged();
        } else if (id == R.id.image_text_all_caps) {
            this.capsStyle = CaseMode.TEXT_UPPER_CASE;
            this.onCapsChanged();
        } else if (id == R.id.image_text_all_low_caps) {
            this.capsStyle = CaseMode.TEXT_LOWER_CASE;
            this.onCapsChanged();
        } else if (id == R.id.image_text_first_caps) {
            this.capsStyle = CaseMode.TEXT_FIRST_CAP;
            this.onCapsChanged();
        } else if (id == R.id.img_align_center) {
            // ALIGN_CENTER is the one alignment that does not depend on the paragraph's text
            // direction.
            this.alignment = Layout.Alignment.ALIGN_CENTER;
            this.updateAlignmentColors();
            Listener currentListener = this.listener;
            if (currentListener != null) {
                currentListener.onAlignmentChanged(this.alignment);
            }
        } else if (id == R.id.img_align_left) {
            // ALIGN_NORMAL is the start side of the text direction, so the left button means left
            // only for left-to-right text.
            this.alignment = Layout.Alignment.ALIGN_NORMAL;
            this.updateAlignmentColors();
            Listener currentListener = this.listener;
            if (currentListener != null) {
                currentListener.onAlignmentChanged(this.alignment);
            }
        } else if (id == R.id.img_align_right) {
            // ALIGN_OPPOSITE is the end side of the text direction, which is the right side only
            // for left-to-right text.
            this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
            this.updateAlignmentColors();
            Listener currentListener = this.listener;
            if (currentListener != null) {
                currentListener.onAlignmentChanged(this.alignment);
            }
        }
    }

    /**
     * Converts the integer progress of whichever bar moved into a spacing value, stores it in the
     * field and reports it. fromUser is not checked, so programmatic moves made by applyStyle
     * after start-up are reported too.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        int id = seekBar.getId();
        Listener listener = null;
        // Any seek bar other than the two spacing bars is ignored.
        if (id != R.id.seekbar_letter_spacing) {
            if (id != R.id.seekbar_line_spacing) {
                return;
            }
            // Line spacing rises from 1.0 in steps of 0.01 per unit of progress: progress 0 gives
            // 1.0 and progress 50 gives 1.5. The field is written before the listener is called.
            float newLineSpacing = this.lineSpacing = progress * 1.0F / 100 + 1.0F;
            listener = this.listener;
            if (listener != null) {
                listener.onLineSpacingChanged(newLineSpacing);
            }
            return;
        }
        // Letter spacing rises from 0 in steps of 0.005 per unit of progress: progress 10 gives
        // the default 0.05, and progress 20 gives 0.1.
        float newLetterSpacing = this.letterSpacing = progress * 0.5F / 100.0F;
        listener = this.listener;
        if (listener != null) {
            listener.onLetterSpacingChanged(newLetterSpacing);
        }
    }

    /**
     * Only the parameter null check runs here. Starting a drag carries no style change, because
     * every step already arrives in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    /**
     * Ending a drag likewise reports nothing; the last value was already sent when the progress
     * last changed.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    /**
     * Host callbacks. Each is called after the matching field has been set and, for the buttons,
     * after the tint has been refreshed, with the new value as its argument.
     */
    public static interface Listener {
        /**
         * Receives ALIGN_NORMAL, ALIGN_CENTER or ALIGN_OPPOSITE from the left, centre or right
         * button.
         */
        public void onAlignmentChanged(Layout.Alignment alignment);

        public void onCapsStyleChanged(CaseMode caseMode);

        /**
         * Receives progress / 200, so from 0 upward in steps of 0.005.
         */
        public void onLetterSpacingChanged(float f);

        /**
         * Receives progress / 100 + 1, so from 1.0 upward in steps of 0.01.
         */
        public void onLineSpacingChanged(float f);
    }
}

package app.studio.list;

import android.view.View;

import app.clicks.BindingViewHolder;
import app.language.onboarding.LanguageAdapter;
import app.language.onboarding.LanguageItem;

import com.beldarex.videomaker.base.BaseVideoMaker;

/**
 * Merged click handler; kind picks what target and item are. 1: the play/pause button of the
 * text tool (target the editor, item the button): plays or pauses the preview and swaps the icon.
 * 2: a language row (target the LanguageAdapter, item the row's holder): the row becomes the
 * checked one and its code goes to the adapter's onItemClick.
 */
public final class PickedImageClickListener implements View.OnClickListener {
    public final Object target;
    public final Object item;
    public final int kind;

    public PickedImageClickListener(Object target, Object item, int kind) {
        this.target = target;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                BaseVideoMaker maker = (BaseVideoMaker) target;
                View button = (View) item;
                maker.updatePlayButton((View) button.getParent());
                return;
            }
            default: {
                LanguageAdapter adapter = (LanguageAdapter) target;
                BindingViewHolder holder = (BindingViewHolder) item;
                int position = holder.getAdapterPosition();
                if (position < 0 || position >= adapter.items.size()) {
                    return;
                }
                int oldPosition = adapter.selectedPosition;
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(oldPosition);
                adapter.notifyItemChanged(position);
                LanguageItem languageItem = (LanguageItem) adapter.items.get(position);
                adapter.onItemClick.invoke(languageItem.code);
            }
        }
    }
}

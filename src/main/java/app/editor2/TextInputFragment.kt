/*
 * Collects the text for a sticker in an input screen. initViews attaches click listeners to the
 * cancel and accept buttons, puts any preset text into the field, focuses it and asks for the soft
 * keyboard. A back press and popBackStack both go through dismiss, which tells the listener
 * onApplied and then onCancelled and pops the activity's back stack. onStop clears focus and hides
 * the keyboard before the fragment stops.
 */
package app.editor2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.LinearLayoutCompat
import app.binding.InputTextBinding
import app.fragments.BaseBindingFragment
import app.sticker.TextSticker
import com.beldarex.video.photoslideshow.videomaker.R

class TextInputFragment : BaseBindingFragment<InputTextBinding>() {
    companion object {
        /**
         * Index passed to both button click listeners.
         */
        const val DEFAULT_INDEX = 0
    }
    @JvmField var listener: Callback? = null
    @JvmField var textItem: TextSticker? = null
    /**
     * Preset text for the field; null or empty leaves the field as inflated.
     */
    var text: String? = ""

    override fun initViews() {
        with(binding) {
            btnCancel.setOnClickListener(BackgroundClickListener(this@TextInputFragment, DEFAULT_INDEX))
            btnAccept.setOnClickListener(DispatchClickListener(this@TextInputFragment, DEFAULT_INDEX))

            if (text != null && text != "") {
                editText.setText(text)
            }
            hostActivity?.let {
                // The field is focused before showSoftInput because the input method service shows
                // the keyboard for a focused view; SHOW_IMPLICIT only requests it.
                if (!editText.isFocused) {
                    editText.requestFocus()
                }
                val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    fun dismiss() {
        // With no listener set, dismiss only pops the back stack.
        listener?.apply {
            this.onApplied()
            this.onCancelled()
        }
        // requireActivity throws if the fragment is no longer attached.
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enabled from the start; registering it with this fragment as owner ties it to the
        // fragment's lifecycle, so it handles back presses only while the fragment is started.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismiss()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onStop() {
        hostActivity?.let {
            with(binding.editText) {
                if (isFocused) {
                    clearFocus()
                }
                val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden using the edit text's window token, before super.onStop
                // runs.
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            }
        }
        super.onStop()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): InputTextBinding {
        val view = inflater.inflate(R.layout.fragment_input_text, container, false)
        // Id of the first required child view that could not be found
        val invalidId: Int

        // Required views are checked in order: accept, cancel, edit text, top layout; the first
        // one missing is named in the exception.
        val btnAccept = view.findViewById<LinearLayoutCompat>(R.id.btn_accept)
        if (btnAccept != null) {
            val btnCancel = view.findViewById<LinearLayoutCompat>(R.id.btn_cancel)
            if (btnCancel != null) {
                val editText = view.findViewById<EditText>(R.id.edit_text)
                if (editText != null) {
                    val layoutTop = view.findViewById<RelativeLayout>(R.id.layout_top)
                    if (layoutTop != null) {
                        return InputTextBinding(
                            view as RelativeLayout,
                            btnAccept,
                            btnCancel,
                            editText,
                            layoutTop
                        )
                    } else invalidId = R.id.layout_top
                }else invalidId = R.id.edit_text
            }else invalidId = R.id.btn_cancel
        }else invalidId = R.id.btn_accept

        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(invalidId)}")
    }

    override fun popBackStack() {
        // Routing through dismiss means the listener is notified here as it is on a back press.
        dismiss()
    }

    interface Callback {
        fun onTextChanged(text: String, textItem: TextSticker?)
        fun onCancelled()
        fun onApplied()
    }
}

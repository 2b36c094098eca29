package app.adjust;

/**
 * The photo editor's adjust values, neutral by default. Each is a parameter of the filter engine's
 * adjust chain (see PhotoEditorFragment's filter listener); brightness keeps its range for the
 * seek bar.
 */
public final class AdjustData {
    public float brightness = 0.0f;
    public float brightnessMin = -1.0f;
    public float brightnessMax = 1.0f;
    public float contrast = 1.0f;
    public float saturation = 1.0f;
    public float vignette = 0.0f;
    public float sharpen = 0.0f;
    public float whiteBalance = 0.0f;

    /**
     * Stores a value under the adjust key of its AdjustAdapter row ("brightness", "contrast",
     * "saturation", "vignette", "sharpen" or "whitebalance"). Other keys change nothing.
     */
    public void setValue(String key, float value) {
        switch (key) {
            case "brightness":
                brightness = value;
                break;
            case "contrast":
                contrast = value;
                break;
            case "saturation":
                saturation = value;
                break;
            case "vignette":
                vignette = value;
                break;
            case "sharpen":
                sharpen = value;
                break;
            case "whitebalance":
                whiteBalance = value;
                break;
            default:
                break;
        }
    }
}

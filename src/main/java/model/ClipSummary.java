/*
 * Copies display fields from a LookupData into mutable fields, taking index from lookupType, the
 * two paths from filterConfig and adjustConfig, and selected from isPro.
 */
package model;

import app.media2.LookupData;

public final class ClipSummary {

    public boolean selected;
    public int index;
    public String title;
    public String filePath;
    public String previewPath;

    public ClipSummary(LookupData LookupData) {
        this.title = LookupData.name;
        this.index = LookupData.lookupType;
        this.filePath = LookupData.filterConfig;
        this.previewPath = LookupData.adjustConfig;
        this.selected = LookupData.isPro;
    }

}

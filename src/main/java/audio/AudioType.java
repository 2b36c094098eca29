package audio;

/**
 * The three tabs of the music picker: online tracks, tracks on the device, and favourites.
 */
public enum AudioType {
    MUSIC, LOCAL_MUSIC, FAVORITE
}

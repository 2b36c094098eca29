/*
 * Pairs one MediaCodec.CryptoInfo with, on API 24 and later, a wrapper around that same object
 * plus a Pattern, so encryption settings live in one place. The key and subsample size arrays stay
 * null until a caller assigns them.
 */
package app.media.decoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;

import com.google.android.exoplayer2.util.Util;

public final class CryptoInfoHolder {
    public final MediaCodec.CryptoInfo cryptoInfo;
    public final FrameworkCryptoInfo frameworkInfo;
    public byte[] keyData;
    public int[] clearSizes;
    public int[] encryptedSizes;

    @TargetApi(24)
    public static final class FrameworkCryptoInfo {
        public final MediaCodec.CryptoInfo cryptoInfo;
        public final MediaCodec.CryptoInfo.Pattern pattern;

        private FrameworkCryptoInfo(MediaCodec.CryptoInfo cryptoInfo) {
            this.cryptoInfo = cryptoInfo;
            // The pattern starts at (0, 0) for both block counts.
            this.pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
        }
    }

    public CryptoInfoHolder() {
        MediaCodec.CryptoInfo androidCryptoInfo = new MediaCodec.CryptoInfo();
        this.cryptoInfo = androidCryptoInfo;
        // frameworkInfo is null unless Util.SDK_INT is at least 24, so users must check it for null.
        this.frameworkInfo = Util.SDK_INT >= 24 ? new FrameworkCryptoInfo(androidCryptoInfo) : null;
    }
}

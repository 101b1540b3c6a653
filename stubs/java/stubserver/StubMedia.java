/*
 * Stand-in server (stubs/): media and encryption parts of the replacement for the app's server.
 * Makes cover PNGs, silent MP3 chapters, HLS playlists with packed-audio segments, DRM-encoded
 * download files, and the AES text encryption the app decrypts with utils/FileUtils.decrypt.
 * The key material comes from the stand-in com.audien.playersdk.PrivateKey, as in the app.
 */
package stubserver;

import com.audien.playersdk.PrivateKey;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class StubMedia {

    /** One MPEG-1 Layer III frame: 128 kbps, 44.1 kHz, joint stereo, no padding: 417 bytes. */
    static final int FRAME_BYTES = 417;
    static final double FRAME_MS = 1152 * 1000.0 / 44100;
    /** Frames per HLS segment (about 2 s). */
    static final int SEGMENT_FRAMES = 77;

    private static PrivateKey keys;

    private StubMedia() {
    }

    // ---- encryption shared with the app -------------------------------------------------------

    private static synchronized PrivateKey keys() {
        if (keys == null) {
            keys = new PrivateKey();
        }
        return keys;
    }

    private static Cipher cipher(int mode) throws Exception {
        PrivateKey p = keys();
        SecretKeySpec key = new SecretKeySpec(Base64.getDecoder().decode(p.getSecretKey()), p.getAlgorithmShort());
        Cipher cipher = Cipher.getInstance(p.getAlgorithmType());
        cipher.init(mode, key);
        return cipher;
    }

    /** Hex of the AES encryption of text: what FileUtils.decrypt turns back into text. */
    static String encrypt(String text) {
        try {
            byte[] enc = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : enc) {
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }

    static String decrypt(String hex) {
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("decryption failed", e);
        }
    }

    /** The app's DRM key: Integer.parseInt(decrypt(drmEncryptKey)). */
    static int drmKey() {
        return Integer.parseInt(decrypt(keys().getDRMEncryptKey()).trim());
    }

    /** The app decodes each byte with plain = ~(stored ^ key), so stored = ~plain ^ key. */
    static byte[] drmEncode(byte[] plain) {
        int key = drmKey();
        byte[] out = new byte[plain.length];
        for (int i = 0; i < plain.length; i++) {
            out[i] = (byte) (~plain[i] ^ key);
        }
        return out;
    }

    // ---- audio ---------------------------------------------------------------------------------

    /** Number of frames that gives about ms milliseconds of audio. */
    static int framesFor(int ms) {
        return Math.max(1, (int) Math.round(ms / FRAME_MS));
    }

    /** A run of silent MP3 frames (header FF FB 90 64 + 413 zero bytes each). */
    static byte[] silentMp3(int frames) {
        byte[] out = new byte[frames * FRAME_BYTES];
        for (int f = 0; f < frames; f++) {
            int o = f * FRAME_BYTES;
            out[o] = (byte) 0xFF;
            out[o + 1] = (byte) 0xFB;
            out[o + 2] = (byte) 0x90;
            out[o + 3] = (byte) 0x64;
        }
        return out;
    }

    /** Number of HLS segments for a chapter of the given frame count. */
    static int segmentCount(int frames) {
        return (frames + SEGMENT_FRAMES - 1) / SEGMENT_FRAMES;
    }

    /**
     * HLS media playlist for the first totalFrames frames; segment i is named
     * segmentPrefix + "seg" + i + ".mp3", relative to the playlist.
     */
    static String playlist(int totalFrames, String segmentPrefix) {
        StringBuilder sb = new StringBuilder();
        sb.append("#EXTM3U\n#EXT-X-VERSION:3\n");
        sb.append("#EXT-X-TARGETDURATION:").append((int) Math.ceil(SEGMENT_FRAMES * FRAME_MS / 1000.0)).append('\n');
        sb.append("#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        int n = segmentCount(totalFrames);
        for (int i = 0; i < n; i++) {
            int frames = Math.min(SEGMENT_FRAMES, totalFrames - i * SEGMENT_FRAMES);
            sb.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\n", frames * FRAME_MS / 1000.0));
            sb.append(segmentPrefix).append("seg").append(i).append(".mp3\n");
        }
        sb.append("#EXT-X-ENDLIST\n");
        return sb.toString();
    }

    /**
     * Packed-audio segment i of a chapter with totalFrames frames: an ID3 PRIV timestamp
     * (com.apple.streaming.transportStreamTimestamp, 90 kHz) followed by the segment's frames.
     */
    static byte[] segment(int totalFrames, int index) {
        int frames = Math.min(SEGMENT_FRAMES, totalFrames - index * SEGMENT_FRAMES);
        if (index < 0 || frames <= 0) {
            return null;
        }
        long pts = Math.round(index * SEGMENT_FRAMES * 1152L * 90000.0 / 44100);
        byte[] owner = "com.apple.streaming.transportStreamTimestamp".getBytes(StandardCharsets.ISO_8859_1);
        int frameBody = owner.length + 1 + 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('I');
        out.write('D');
        out.write('3');
        out.write(4);
        out.write(0);
        out.write(0);
        writeSyncSafe(out, 10 + frameBody);
        out.write('P');
        out.write('R');
        out.write('I');
        out.write('V');
        writeSyncSafe(out, frameBody);
        out.write(0);
        out.write(0);
        out.write(owner, 0, owner.length);
        out.write(0);
        for (int s = 56; s >= 0; s -= 8) {
            out.write((int) (pts >>> s) & 0xff);
        }
        byte[] audio = silentMp3(frames);
        out.write(audio, 0, audio.length);
        return out.toByteArray();
    }

    private static void writeSyncSafe(ByteArrayOutputStream out, int v) {
        out.write((v >> 21) & 0x7f);
        out.write((v >> 14) & 0x7f);
        out.write((v >> 7) & 0x7f);
        out.write(v & 0x7f);
    }

    // ---- images --------------------------------------------------------------------------------

    /** A size x size PNG of one solid colour (rgb = 0xRRGGBB). */
    static byte[] solidPng(int size, int rgb) {
        try {
            byte[] raw = new byte[size * (1 + size * 3)];
            for (int y = 0; y < size; y++) {
                int o = y * (1 + size * 3);
                raw[o] = 0;
                for (int x = 0; x < size; x++) {
                    raw[o + 1 + x * 3] = (byte) (rgb >> 16);
                    raw[o + 2 + x * 3] = (byte) (rgb >> 8);
                    raw[o + 3 + x * 3] = (byte) rgb;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                z.write(buf, 0, deflater.deflate(buf));
            }
            deflater.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, size);
            writeInt(ihdr, size);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
    }
}

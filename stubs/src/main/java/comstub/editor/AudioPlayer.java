/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): its audio player (IAudioPlayer) on a silent stand-in sound device. It keeps the audio
 * it is given as 16-bit PCM and really edits, measures and saves it; playback is a clock that runs
 * at the playback speed over the kept audio, and nothing is played aloud.
 */
package comstub.editor;

import comstub.ComStub;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class AudioPlayer extends ComStub
{
    /** The one playback device of the stand-in. */
    static final String DEVICE = "Silent stand-in sound device";

    private AudioFormat format;
    private byte[] data = new byte[0];
    private final Deque<byte[]> undo = new ArrayDeque<>(), redo = new ArrayDeque<>();
    private boolean playing, rewind;
    private long clockStart;
    private int position;
    private float speed = 1, silenceSpeed = 1, volume = 1;
    private String device = DEVICE;

    public AudioPlayer()
    {
        super("IAudioPlayer");
    }

    /** The player behind an audio source argument: a player or a control. */
    static AudioPlayer of(Object source)
    {
        if (source instanceof AudioPlayer) return (AudioPlayer) source;
        if (source instanceof ControlBase) return ((ControlBase) source).audio;
        throw new IllegalArgumentException("the object is no audio source (a player or a control)");
    }

    // Loading

    public void LoadAudio(String path) throws IOException, UnsupportedAudioFileException
    {
        try (AudioInputStream in = read(file(path)))
        {
            keep(in);
        }
    }

    public void LoadAudioFromMemory(Object data) throws IOException, UnsupportedAudioFileException
    {
        keep(read(bytes(data)));
    }

    public void LoadAudioFromStream(Object stream)
    {
        keep(copyOf(stream));
    }

    public void LoadAddendumAudio(String path) throws IOException, UnsupportedAudioFileException
    {
        try (AudioInputStream in = read(file(path)))
        {
            append(in);
        }
    }

    public void LoadAddendumAudioFromMemory(Object data) throws IOException, UnsupportedAudioFileException
    {
        append(read(bytes(data)));
    }

    public void LoadAddendumAudioFromStream(Object stream)
    {
        append(copyOf(stream));
    }

    /** The stand-in takes a stream's audio whole when it is given, so its end needs nothing more. */
    public void AudioStreamingComplete()
    {
    }

    private static File file(String path) throws FileNotFoundException
    {
        File f = new File(path == null ? "" : path);
        if (!f.isFile()) throw new FileNotFoundException("no audio file: " + path);
        return f;
    }

    private static AudioInputStream bytes(Object data) throws IOException, UnsupportedAudioFileException
    {
        if (!(data instanceof byte[])) throw new IllegalArgumentException("audio data must be a byte array");
        return AudioSystem.getAudioInputStream(new ByteArrayInputStream((byte[]) data));
    }

    /** The audio of a file or memory as 16-bit signed little-endian PCM of its rate and channels. */
    private static AudioInputStream read(Object source) throws IOException, UnsupportedAudioFileException
    {
        AudioInputStream in = source instanceof File ? AudioSystem.getAudioInputStream((File) source) : (AudioInputStream) source;
        AudioFormat f = in.getFormat();
        AudioFormat pcm = new AudioFormat(f.getSampleRate(), 16, f.getChannels(), true, false);
        return f.matches(pcm) ? in : AudioSystem.getAudioInputStream(pcm, in);
    }

    private static AudioInputStream copyOf(Object stream)
    {
        AudioPlayer source = of(stream);
        source.requireAudio();
        return new AudioInputStream(new ByteArrayInputStream(source.data), source.format, source.frames());
    }

    private void keep(AudioInputStream in)
    {
        format = in.getFormat();
        data = all(in);
        undo.clear();
        redo.clear();
        playing = false;
        position = 0;
    }

    private void append(AudioInputStream in)
    {
        if (format == null)
        {
            keep(in);
            return;
        }
        byte[] more = all(same(in));
        byte[] joined = new byte[data.length + more.length];
        System.arraycopy(data, 0, joined, 0, data.length);
        System.arraycopy(more, 0, joined, data.length, more.length);
        data = joined;
        undo.clear();
        redo.clear();
    }

    /** Audio of the kept rate and channels; other audio is refused. */
    private AudioInputStream same(AudioInputStream in)
    {
        AudioFormat f = in.getFormat();
        if (f.getSampleRate() != format.getSampleRate() || f.getChannels() != format.getChannels())
            throw new IllegalArgumentException("the audio's rate or channels differ from the kept audio's");
        return in;
    }

    private static byte[] all(AudioInputStream in)
    {
        try
        {
            return in.readAllBytes();
        }
        catch (IOException e)
        {
            throw new IllegalArgumentException("cannot read the audio: " + e.getMessage());
        }
    }

    private void requireAudio()
    {
        if (data.length == 0) throw new IllegalStateException("no audio is loaded");
    }

    private int frames()
    {
        return format == null ? 0 : data.length / format.getFrameSize();
    }

    private int toFrame(int ms)
    {
        return (int) Math.min(frames(), (long) ms * (long) format.getSampleRate() / 1000);
    }

    // Playback

    public int GetPlaybackLength()
    {
        return format == null ? 0 : (int) (frames() * 1000L / (long) format.getSampleRate());
    }

    /** The stand-in holds all of its audio at once: all of it is downloaded. */
    public int GetPlaybackLengthDownloaded()
    {
        return GetPlaybackLength();
    }

    public boolean CanPlayback()
    {
        return data.length > 0;
    }

    public void PlaybackStart()
    {
        requireAudio();
        if (!playing)
        {
            playing = true;
            clockStart = System.nanoTime();
        }
    }

    public void PlaybackStop()
    {
        position = GetPlaybackPos();
        playing = false;
    }

    public boolean IsPlaying()
    {
        GetPlaybackPos();
        return playing;
    }

    /** Where playback is: while playing, the clock at the playback speed; at the end it stops. */
    public int GetPlaybackPos()
    {
        if (!playing) return position;
        int length = GetPlaybackLength();
        long at = position + (long) ((System.nanoTime() - clockStart) / 1e6 * speed);
        if (at < length) return (int) Math.max(0, at);
        playing = false;
        position = rewind ? 0 : length;
        return position;
    }

    public void SetPlaybackPos(int position)
    {
        if (position < 0 || position > GetPlaybackLength())
            throw new IndexOutOfBoundsException("position " + position + " outside the audio (0.." + GetPlaybackLength() + " ms)");
        this.position = position;
        clockStart = System.nanoTime();
    }

    public float getPlaybackSpeed()
    {
        return speed;
    }

    public void setPlaybackSpeed(float speed)
    {
        position = GetPlaybackPos();
        clockStart = System.nanoTime();
        this.speed = speed;
    }

    public float getSilenceSpeed()
    {
        return silenceSpeed;
    }

    public void setSilenceSpeed(float speed)
    {
        silenceSpeed = speed;
    }

    public float getPlaybackVolume()
    {
        return volume;
    }

    public void setPlaybackVolume(float volume)
    {
        this.volume = volume;
    }

    public boolean getRewindPlayback()
    {
        return rewind;
    }

    public void setRewindPlayback(boolean rewind)
    {
        this.rewind = rewind;
    }

    public String[] GetAvailablePlaybackDevices()
    {
        return new String[] {DEVICE};
    }

    /** True, and the device chosen, for a listed device only. */
    public boolean SetPlaybackDevice(String deviceName)
    {
        if (!DEVICE.equals(deviceName)) return false;
        device = deviceName;
        return true;
    }

    /** The player's identity, which stands for the address of the internal player. */
    public int GetInternalPlayerPtr()
    {
        return System.identityHashCode(this);
    }

    // Measuring, editing, saving

    /**
     * The loudness of the audio from start over length (ms) in that many equal parts: each the RMS of
     * its samples, 0 (silence) to 100 (full scale).
     */
    public int[] GetLoudness(int start, int length, int samples)
    {
        requireRange(start, length);
        if (samples <= 0) throw new IllegalArgumentException("the number of loudness samples must be positive");
        int from = toFrame(start), to = toFrame(start + length), channels = format.getChannels();
        int[] levels = new int[samples];
        for (int i = 0; i < samples; i++)
        {
            int a = from + (int) ((long) (to - from) * i / samples), b = from + (int) ((long) (to - from) * (i + 1) / samples);
            double sum = 0;
            for (int s = a * channels; s < b * channels; s++)
            {
                double v = (short) ((data[2 * s] & 0xff) | (data[2 * s + 1] << 8)) / 32768.0;
                sum += v * v;
            }
            levels[i] = b > a ? (int) Math.round(Math.sqrt(sum / ((b - a) * channels)) * 100) : 0;
        }
        return levels;
    }

    private void requireRange(int start, int length)
    {
        requireAudio();
        if (start < 0 || length < 0 || (long) start + length > GetPlaybackLength())
            throw new IndexOutOfBoundsException("range " + start + "+" + length + " outside the audio (0.." + GetPlaybackLength() + " ms)");
    }

    /**
     * Replaces the audio from start over length (ms) by the audio of a player or control: mode 0
     * puts all of it in place of the range, mode 1 overwrites the range only (cut or padded with
     * silence to its length).
     */
    public void ReplaceAudio(int start, int length, Object source, int mode)
    {
        requireRange(start, length);
        if (mode != 0 && mode != 1) throw new IllegalArgumentException("replace mode must be 0 (whole) or 1 (overwrite)");
        byte[] insert = all(same(copyOf(source)));
        int frameSize = format.getFrameSize();
        if (mode == 1)
        {
            byte[] fitted = new byte[(toFrame(start + length) - toFrame(start)) * frameSize];
            System.arraycopy(insert, 0, fitted, 0, Math.min(insert.length, fitted.length));
            insert = fitted;
        }
        edit(start, length, insert);
    }

    /** Replaces the audio from start over length (ms) by a sine tone of that frequency and volume (percent). */
    public void ReplaceAudioWithBeep(int start, int length, int frequency, int volume)
    {
        requireRange(start, length);
        if (volume < 0 || volume > 100) throw new IllegalArgumentException("beep volume must be 0 to 100 percent");
        int frames = toFrame(start + length) - toFrame(start), channels = format.getChannels();
        byte[] beep = new byte[frames * format.getFrameSize()];
        for (int f = 0; f < frames; f++)
        {
            short v = (short) Math.round(Math.sin(2 * Math.PI * frequency * f / format.getSampleRate()) * 32767 * volume / 100);
            for (int c = 0; c < channels; c++)
            {
                beep[2 * (f * channels + c)] = (byte) v;
                beep[2 * (f * channels + c) + 1] = (byte) (v >> 8);
            }
        }
        edit(start, length, beep);
    }

    private void edit(int start, int length, byte[] insert)
    {
        int a = toFrame(start) * format.getFrameSize(), b = toFrame(start + length) * format.getFrameSize();
        byte[] edited = new byte[data.length - (b - a) + insert.length];
        System.arraycopy(data, 0, edited, 0, a);
        System.arraycopy(insert, 0, edited, a, insert.length);
        System.arraycopy(data, b, edited, a + insert.length, data.length - b);
        undo.push(data);
        redo.clear();
        data = edited;
        position = Math.min(position, GetPlaybackLength());
    }

    public void UndoReplaceAudio()
    {
        if (undo.isEmpty()) throw new IllegalStateException("no audio replacement to undo");
        redo.push(data);
        data = undo.pop();
        position = Math.min(position, GetPlaybackLength());
    }

    public void RedoReplaceAudio()
    {
        if (redo.isEmpty()) throw new IllegalStateException("no audio replacement to redo");
        undo.push(data);
        data = redo.pop();
        position = Math.min(position, GetPlaybackLength());
    }

    /** Writes the kept audio to a file of that type: wav, au or aiff. */
    public void SaveAudio(String path, String type) throws IOException
    {
        requireAudio();
        AudioFileFormat.Type fileType;
        switch (type == null ? "" : type.toLowerCase())
        {
            case "wav":
            case "wave":
                fileType = AudioFileFormat.Type.WAVE;
                break;
            case "au":
                fileType = AudioFileFormat.Type.AU;
                break;
            case "aif":
            case "aiff":
                fileType = AudioFileFormat.Type.AIFF;
                break;
            default:
                throw new IllegalArgumentException("unknown audio file type: " + type);
        }
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, frames()), fileType, new File(path));
    }
}

/*
 * Part of the plain stand-in for the clinical editor control (a whole host program that no package
 * provides): the control's audio members (nothing is played aloud), the object table of the process
 * (StoreInGIT, RemoveFromGIT) and its Log... calls, which go to the change log it keeps.
 * EditorCtrl builds on it.
 */
package comstub.editor;

import comstub.ComStub;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.sound.sampled.UnsupportedAudioFileException;

public abstract class ControlBase extends ComStub
{
    /** The change log the control keeps; saved and loaded with its document set. */
    protected final ChangeLog changeLog = new ChangeLog();

    /** The control's audio player: its audio members act on it. */
    AudioPlayer audio = new AudioPlayer();

    /** The global object table: one for the process, so cookies are unique across controls. */
    private static final Map<Integer, Object> git = new ConcurrentHashMap<>();
    private static final AtomicInteger nextCookie = new AtomicInteger(1);

    protected ControlBase(String... interfaces)
    {
        super(interfaces);
        changeLog.player = () -> audio;
    }

    // The audio player

    public AudioPlayer GetAudioPlayer()
    {
        return audio;
    }

    public AudioPlayer GetAudioPlayerDispatch()
    {
        return audio;
    }

    /** Makes the control act on that player (another control's player is shared with it). */
    public void SetAudioPlayer(Object player)
    {
        if (!(player instanceof AudioPlayer)) throw new IllegalArgumentException("SetAudioPlayer takes an audio player");
        audio = (AudioPlayer) player;
    }

    // The control's own audio members: those of its player

    public void LoadAudio(String path) throws IOException, UnsupportedAudioFileException
    {
        audio.LoadAudio(path);
    }

    public void LoadAudioFromMemory(Object data) throws IOException, UnsupportedAudioFileException
    {
        audio.LoadAudioFromMemory(data);
    }

    public void LoadAudioFromStream(Object stream)
    {
        audio.LoadAudioFromStream(stream);
    }

    public void LoadAddendumAudio(String path) throws IOException, UnsupportedAudioFileException
    {
        audio.LoadAddendumAudio(path);
    }

    public void LoadAddendumAudioFromMemory(Object data) throws IOException, UnsupportedAudioFileException
    {
        audio.LoadAddendumAudioFromMemory(data);
    }

    public void LoadAddendumAudioFromStream(Object stream)
    {
        audio.LoadAddendumAudioFromStream(stream);
    }

    public void AudioStreamingComplete()
    {
        audio.AudioStreamingComplete();
    }

    public void PlaybackStart()
    {
        audio.PlaybackStart();
    }

    public void PlaybackStop()
    {
        audio.PlaybackStop();
    }

    public boolean IsPlaying()
    {
        return audio.IsPlaying();
    }

    public boolean CanPlayback()
    {
        return audio.CanPlayback();
    }

    public int GetPlaybackLength()
    {
        return audio.GetPlaybackLength();
    }

    public int GetPlaybackLengthDownloaded()
    {
        return audio.GetPlaybackLengthDownloaded();
    }

    public int GetPlaybackPos()
    {
        return audio.GetPlaybackPos();
    }

    public void SetPlaybackPos(int offset)
    {
        audio.SetPlaybackPos(offset);
    }

    public float getPlaybackSpeed()
    {
        return audio.getPlaybackSpeed();
    }

    public void setPlaybackSpeed(float value)
    {
        audio.setPlaybackSpeed(value);
    }

    public float getSilenceSpeed()
    {
        return audio.getSilenceSpeed();
    }

    public void setSilenceSpeed(float value)
    {
        audio.setSilenceSpeed(value);
    }

    public float getPlaybackVolume()
    {
        return audio.getPlaybackVolume();
    }

    public void setPlaybackVolume(float value)
    {
        audio.setPlaybackVolume(value);
    }

    public boolean getRewindPlayback()
    {
        return audio.getRewindPlayback();
    }

    public void setRewindPlayback(boolean value)
    {
        audio.setRewindPlayback(value);
    }

    public int[] GetLoudness(int start, int length, int samples)
    {
        return audio.GetLoudness(start, length, samples);
    }

    public String[] GetAvailablePlaybackDevices()
    {
        return audio.GetAvailablePlaybackDevices();
    }

    public boolean SetPlaybackDevice(String audioRenderer)
    {
        return audio.SetPlaybackDevice(audioRenderer);
    }

    public void SaveAudio(String path, String fileType) throws IOException
    {
        audio.SaveAudio(path, fileType);
    }

    public void ReplaceAudio(int start, int length, Object source, int mode)
    {
        audio.ReplaceAudio(start, length, source, mode);
    }

    public void ReplaceAudioWithBeep(int start, int length, int frequency, int volume)
    {
        audio.ReplaceAudioWithBeep(start, length, frequency, volume);
    }

    public void UndoReplaceAudio()
    {
        audio.UndoReplaceAudio();
    }

    public void RedoReplaceAudio()
    {
        audio.RedoReplaceAudio();
    }

    // The object table

    /** Keeps the object and gives the cookie that RemoveFromGIT takes. */
    public int StoreInGIT(Object object)
    {
        if (object == null) throw new IllegalArgumentException("StoreInGIT takes an object");
        int cookie = nextCookie.getAndIncrement();
        git.put(cookie, object);
        return cookie;
    }

    public void RemoveFromGIT(int cookie)
    {
        if (git.remove(cookie) == null) throw new IllegalArgumentException("no object with cookie " + cookie + " in the table");
    }

    // Log calls: each adds a change log entry; they change no text, so their positions are -1

    private void log(String description, String text)
    {
        changeLog.add(description, text, -1, -1, -1, -1);
    }

    public void LogDocumentChangeEvent(String text)
    {
        log("DocumentChange", text);
    }

    public void LogFocusChangeEvent(String text)
    {
        log("FocusChange", text);
    }

    public void LogEditPaused(String text)
    {
        log("EditPaused", text);
    }

    public void LogEditResumed()
    {
        log("EditResumed", "");
    }

    public void LogActionBegin(String text)
    {
        log("ActionBegin", text);
    }

    public void LogActionEnd(String text)
    {
        log("ActionEnd", text);
    }
}

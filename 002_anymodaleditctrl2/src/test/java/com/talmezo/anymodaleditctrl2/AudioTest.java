package com.talmezo.anymodaleditctrl2;

import static org.junit.Assert.*;

import jalmero.JComException;
import jalmero.JComVariant;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The control's audio members and its audio player, on the silent stand-in device. */
public class AudioTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A WAV file of 8 kHz 16-bit mono: a square wave of that amplitude (16384: loudness 50). */
    private File wav(String name, int ms, int amplitude) throws IOException
    {
        int frames = 8 * ms;
        byte[] pcm = new byte[2 * frames];
        for (int i = 0; i < frames; i++)
        {
            int v = i % 2 == 0 ? amplitude : -amplitude;
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        File file = folder.newFile(name);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(8000, 16, 1, true, false), frames),
            AudioFileFormat.Type.WAVE, file);
        return file;
    }

    @Test
    public void controlAndItsPlayerKeepPlayAndSaveTheSameAudio() throws Exception
    {
        ICdsEditorCtrlDispatch ctrl = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        assertFalse(ctrl.CanPlayback());
        ctrl.LoadAudio(wav("a.wav", 1000, 16384).getPath());
        assertEquals(1000, ctrl.GetPlaybackLength());
        IAudioPlayer player = ctrl.GetAudioPlayer();
        player.LoadAddendumAudioFromMemory(new JComVariant(Files.readAllBytes(wav("b.wav", 500, 0).toPath())));
        assertEquals(1500, IAudioPlayer._jalmeroCoerceObject(ctrl.GetAudioPlayerDispatch()).GetPlaybackLength());
        assertEquals(1500, ctrl.GetPlaybackLengthDownloaded());
        assertArrayEquals(new int[] {50, 50, 0}, ctrl.GetLoudness(0, 1500, 3).getIntArray());

        ctrl.setPlaybackSpeed(0.01f);
        player.setSilenceSpeed(3f);
        ctrl.setPlaybackVolume(0.25f);
        player.setRewindPlayback(true);
        assertEquals(0.01f, player.getPlaybackSpeed(), 0);
        assertEquals(3f, ctrl.getSilenceSpeed(), 0);
        assertEquals(0.25f, player.getPlaybackVolume(), 0);
        assertTrue(ctrl.getRewindPlayback());

        player.SetPlaybackPos(200);
        assertTrue(player.CanPlayback());
        player.PlaybackStart();
        assertTrue(ctrl.IsPlaying());
        ctrl.PlaybackStop();
        assertFalse(player.IsPlaying());
        assertTrue(ctrl.GetPlaybackPos() >= 200 && ctrl.GetPlaybackPos() < 250);

        String[] devices = ctrl.GetAvailablePlaybackDevices().getStringArray();
        assertEquals(1, devices.length);
        assertTrue(player.SetPlaybackDevice(devices[0]));
        assertFalse(ctrl.SetPlaybackDevice("no such device"));

        File saved = new File(folder.getRoot(), "saved.wav");
        ctrl.SaveAudio(saved.getPath(), "wav");
        ICdsEditorCtrlDispatch other = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        other.LoadAudio(saved.getPath());
        assertArrayEquals(new int[] {50, 50, 0}, other.GetLoudness(0, 1500, 3).getIntArray());
        other.SetAudioPlayer(player);
        assertEquals(ctrl.GetAudioPlayer().GetInternalPlayerPtr(), other.GetAudioPlayer().GetInternalPlayerPtr());
    }

    @Test
    public void replacementsEditTheAudioAndUndoAndRedo() throws Exception
    {
        ICdsEditorCtrlDispatch ctrl = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        ctrl.LoadAudio(wav("a.wav", 1000, 16384).getPath());
        ctrl.ReplaceAudioWithBeep(500, 500, 1000, 100);
        assertArrayEquals(new int[] {50, 71}, ctrl.GetLoudness(0, 1000, 2).getIntArray());

        IAudioPlayer quiet = new CdsEditorCtrl().getICdsEditorCtrlDispatch().GetAudioPlayer();
        quiet.LoadAudio(wav("q.wav", 250, 0).getPath());
        ctrl.ReplaceAudio(0, 500, quiet, 0);
        assertEquals(750, ctrl.GetPlaybackLength());
        assertArrayEquals(new int[] {0, 71, 71}, ctrl.GetLoudness(0, 750, 3).getIntArray());
        ctrl.UndoReplaceAudio();
        assertEquals(1000, ctrl.GetPlaybackLength());
        ctrl.ReplaceAudio(0, 500, quiet, 1);
        assertEquals(1000, ctrl.GetPlaybackLength());
        assertArrayEquals(new int[] {0, 0, 71, 71}, ctrl.GetLoudness(0, 1000, 4).getIntArray());
        ctrl.UndoReplaceAudio();
        ctrl.UndoReplaceAudio();
        assertArrayEquals(new int[] {50, 50}, ctrl.GetLoudness(0, 1000, 2).getIntArray());
        ctrl.RedoReplaceAudio();
        assertArrayEquals(new int[] {50, 71}, ctrl.GetLoudness(0, 1000, 2).getIntArray());
        ctrl.GetAudioPlayer().LoadAddendumAudio(wav("b.wav", 500, 0).getPath());
        assertThrows(JComException.class, () -> ctrl.UndoReplaceAudio());
        assertEquals(1500, ctrl.GetPlaybackLength());
    }

    @Test
    public void missingFilesPositionsOutsideAndEmptyUndoThrow() throws Exception
    {
        ICdsEditorCtrlDispatch ctrl = new CdsEditorCtrl().getICdsEditorCtrlDispatch();
        String missing = new File(folder.getRoot(), "missing.wav").getPath();
        assertThrows(JComException.class, () -> ctrl.LoadAudio(missing));
        assertThrows(JComException.class, () -> ctrl.PlaybackStart());
        ctrl.LoadAudio(wav("a.wav", 100, 0).getPath());
        assertThrows(JComException.class, () -> ctrl.SetPlaybackPos(101));
        assertThrows(JComException.class, () -> ctrl.GetLoudness(50, 51, 1));
        assertThrows(JComException.class, () -> ctrl.UndoReplaceAudio());
        assertEquals(100, ctrl.GetPlaybackLength());
        String a = new File(folder.getRoot(), "a.wav").getPath();
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) ctrl.LoadAudio(a);
        for (int i = 0; i < 20; i++) ctrl.GetAudioPlayer().LoadAddendumAudio(a);
        assertTrue(new File("/proc/self/fd").list().length <= open + 2);
    }
}

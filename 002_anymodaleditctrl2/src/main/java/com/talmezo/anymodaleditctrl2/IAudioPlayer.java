/*
 * Wraps a native audio-player interface so Java code can load audio from a path, stream or memory,
 * play and seek it, replace ranges, undo those edits and save the result. Every operation is a
 * native method, so no audio state lives in Java. Instances are never built directly:
 * _jalmeroCoerceObject hands an existing JComObject to the private constructor, which binds it
 * through __JComLoad and rejects objects that lack the interface. ICdsEditorCtrl.GetAudioPlayer
 * returns such a wrapper, and ICdsEditorCtrl.SetAudioPlayer accepts one.
 */
package com.talmezo.anymodaleditctrl2;

import jalmero.JComException;
import jalmero.JComObject;
import jalmero.JComVariant;

/**
 * The class declares no fields, so each get/set pair, such as getPlaybackSpeed and
 * setPlaybackSpeed, reads or writes the value on the bound native object rather than a cached
 * copy.
 */
public class IAudioPlayer extends JComObject
{

   // Native bridge library backing the native methods of this class.

   static
   {
      // Runs once when the class is initialized, before any native method here can be linked; if
      // the library cannot be found, class loading fails with UnsatisfiedLinkError.
      System.loadLibrary("JAnyModalEditCtrl2");
   }

   //
   // Properties
   //


   // LoadAudio method
   public native void LoadAudio(String path)
      throws JComException;

   // LoadAudioFromStream method
   public native void LoadAudioFromStream(JComObject stream)
      throws JComException;

   // LoadAudioFromMemory method
   public native void LoadAudioFromMemory(JComVariant data)
      throws JComException;

   // LoadAddendumAudio method
   public native void LoadAddendumAudio(String path)
      throws JComException;

   // LoadAddendumAudioFromStream method
   public native void LoadAddendumAudioFromStream(JComObject stream)
      throws JComException;

   // AudioStreamingComplete method
   public native void AudioStreamingComplete()
      throws JComException;

   // PlaybackStart method
   public native void PlaybackStart()
      throws JComException;

   // PlaybackStop method
   public native void PlaybackStop()
      throws JComException;

   // GetPlaybackLength method
   public native int GetPlaybackLength()
      throws JComException;

   // GetPlaybackLengthDownloaded method
   public native int GetPlaybackLengthDownloaded()
      throws JComException;

   // GetPlaybackPos method
   public native int GetPlaybackPos()
      throws JComException;

   // SetPlaybackPos method
   public native void SetPlaybackPos(int position)
      throws JComException;

   // CanPlayback method
   public native boolean CanPlayback()
      throws JComException;

   // IsPlaying method
   public native boolean IsPlaying()
      throws JComException;

   // getPlaybackSpeed property
   public native float getPlaybackSpeed()
      throws JComException;

   // setPlaybackSpeed property
   public native void setPlaybackSpeed(float speed)
      throws JComException;

   // getSilenceSpeed property
   public native float getSilenceSpeed()
      throws JComException;

   // setSilenceSpeed property
   public native void setSilenceSpeed(float speed)
      throws JComException;

   // getPlaybackVolume property
   public native float getPlaybackVolume()
      throws JComException;

   // setPlaybackVolume property
   public native void setPlaybackVolume(float volume)
      throws JComException;

   // getRewindPlayback property
   public native boolean getRewindPlayback()
      throws JComException;

   // setRewindPlayback property
   public native void setRewindPlayback(boolean rewind)
      throws JComException;

   // GetLoudness method
   public native JComVariant GetLoudness(int start, int length, int samples)
      throws JComException;

   // LoadAddendumAudioFromMemory method
   public native void LoadAddendumAudioFromMemory(JComVariant data)
      throws JComException;

   // ReplaceAudio method
   public native void ReplaceAudio(int start, int length, JComObject stream, int mode)
      throws JComException;

   // ReplaceAudioWithBeep method
   public native void ReplaceAudioWithBeep(int start, int length, int frequency, int volume)
      throws JComException;

   // UndoReplaceAudio method
   public native void UndoReplaceAudio()
      throws JComException;

   // RedoReplaceAudio method
   public native void RedoReplaceAudio()
      throws JComException;

   // SaveAudio method
   public native void SaveAudio(String path, String format)
      throws JComException;

   // GetInternalPlayerPtr method
   public native int GetInternalPlayerPtr()
      throws JComException;

   // GetAvailablePlaybackDevices method
   public native JComVariant GetAvailablePlaybackDevices()
      throws JComException;

   // SetPlaybackDevice method
   public native boolean SetPlaybackDevice(String deviceName)
      throws JComException;

   //
   // Constructors
   //

   private IAudioPlayer()
   {
   }

   /**
    * Passes false for rw, whereas owning classes such as AlertSet pass true when they load their
    * own interface.
    */
   private IAudioPlayer(JComObject co)
      throws JComException
   {
      // A false result becomes ClassCastException, which is unchecked, so callers that catch only
      // JComException will not catch an unsupported object here.
      if (! __JComLoad(co, false))
         throw new ClassCastException("Object/interface passed does not support \"IAudioPlayer\"");
   }

   /**
    * This is the only public way to get a wrapper, because both constructors are private; each
    * call builds a new wrapper, even when the same co is passed again.
    */
   public static IAudioPlayer _jalmeroCoerceObject(JComObject co)
      throws JComException
   {
      return new IAudioPlayer(co);
   }

   /**
    * Reports an object without this interface by returning false, which the constructor turns into
    * the ClassCastException.
    */
   native boolean __JComLoad(JComObject iface, boolean rw)
      throws JComException;
}

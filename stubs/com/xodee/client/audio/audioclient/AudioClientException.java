// Stand-in for the audio SDK's client error.
package com.xodee.client.audio.audioclient;

public class AudioClientException extends Exception
{
    public AudioClientException(String message) { super(message); }
}

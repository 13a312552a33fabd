package com.xodee.client.audio.audioclient;

/** Stand-in for the audio SDK's client error. */
public class AudioClientException extends Exception
{
    public AudioClientException(String message) { super(message); }
}

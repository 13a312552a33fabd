package com.xodee.client.video;

/** Stand-in for the video SDK's client error. */
public class VideoClientException extends Exception
{
    public VideoClientException(String message) { super(message); }
}

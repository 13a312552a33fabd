// Stand-in for the video SDK's client error.
package com.xodee.client.video;

public class VideoClientException extends Exception
{
    public VideoClientException(String message) { super(message); }
}

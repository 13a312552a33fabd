// Stand-in for commons-io's ReadAheadInputStream, with the shrunk name of its read-ahead lambda
// (a), which the app's merged code calls: it fills the read-ahead buffer from the stream.
package org.apache.commons.io.input;

import java.io.IOException;
import java.io.InputStream;

public class ReadAheadInputStream extends java.io.FilterInputStream
{
    int readAhead;

    public ReadAheadInputStream(InputStream in) { super(in); }

    public static void a(ReadAheadInputStream stream, byte[] buffer)
    {
        try { stream.readAhead = Math.max(0, stream.in.read(buffer)); } catch (IOException e) { stream.readAhead = 0; }
    }
}

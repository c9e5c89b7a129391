/*
 * Wraps a connected Bluetooth socket. The constructor captures its streams, run() then blocks
 * reading on this thread until a read throws, write() sends bytes from the caller's thread, and
 * close() shuts the socket, which makes a pending read fail and ends run().
 */
package com.nf.health.app.util;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ConnectedThread extends Thread {  
    private final BluetoothSocket socket;  
    private final InputStream inputStream;  
    private final OutputStream outputStream;  
      
    public ConnectedThread(BluetoothSocket socket) {  
        this.socket = socket;  
        // Locals are used so the final fields are assigned exactly once after the try; if getting
        // a stream throws, that field stays null.
        InputStream tmpIn = null;  
        OutputStream tmpOut = null;  
          
        try {  
            tmpIn = socket.getInputStream();  
            tmpOut = socket.getOutputStream();  
        } catch (IOException e) {  
              
        }  
          
        inputStream = tmpIn;  
        outputStream = tmpOut;  
    }  
  
    @Override
    public void run(){  
        // Each read reuses the same 1024-byte buffer, overwriting the previous contents.
        byte[] buffer = new byte[1024];  
          
        while (true) {  
            try {  
                inputStream.read(buffer);  
            } catch (IOException e) {  
                // A read failure, including the one caused by close(), ends the loop and the
                // thread.
                break;  
            }  
        }  
    }  
      
    public void write(byte[] bytes){  
        try {  
            outputStream.write(bytes);  
        } catch (IOException e) {
            // Write failures are rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }  
    }  
      
    public void close(){  
        try {  
            socket.close();  
        } catch (IOException e) {}  
    }  
}

/*
 * Output stream wrapper that counts bytes and, when debugging is on, prints progress in tenths of
 * the expected length.
 */
package matrix.sdk.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ApacheOutputStream extends FilterOutputStream {
	private long bytesWritten = 0;
	private long fileSize;
	private int percent;
	private int lastPercent = 0;
	public ApacheOutputStream(OutputStream out, long contentLength) {
		super(out);
		this.fileSize=contentLength;
		if(DebugConfig.DEBUG){
			System.out.println(contentLength);
		}
	}
	
    @Override
    public void close() throws IOException {
        super.close();
    }

    @Override
    public void flush() throws IOException {
        super.flush();
    }
    
    
    public void setFileSize() {
    	
    }
	
	/**
	 * FilterOutputStream passes array writes through here byte by byte, so every byte counts; with
	 * fileSize 1000 a step is 100 bytes, and the 200th byte makes percent 2 and prints "20%" once.
	 */
	public void write(int oneByte) throws IOException{
		bytesWritten+=1;
		percent=(int) (bytesWritten/(fileSize/10));
		if(percent>lastPercent){
			if(DebugConfig.DEBUG){
				System.out.println(percent+"0%");
			}
			lastPercent = percent;
		}
		super.write(oneByte);
	}  
	
    public void write(byte[] buf, int off, int len) throws IOException {
      super.write(buf, off, len);
    }
}

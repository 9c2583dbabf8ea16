/*
 * Multipart request entity that reports upload progress by writing through an ApacheOutputStream
 * sized to the summed part lengths.
 */
package matrix.sdk.util;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class ApacheMultipartEntity extends MultipartRequestEntity{
	private long totalLength;
	
	public ApacheMultipartEntity(Part[] parts,
			HttpMethodParams aParams) {
		super(parts, aParams);
		// A part whose length throws is logged and left out of the total.
		for(Part p :parts){
			try {
				totalLength+=p.length();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void writeRequest(OutputStream out) throws IOException {
		super.writeRequest(new ApacheOutputStream(out,totalLength));
	}
}

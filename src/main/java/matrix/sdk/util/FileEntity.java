package matrix.sdk.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * One slice of a file to send: slice index (1-based) of number slices, length bytes long. All
 * slices but the last are the same length, so a slice starts at (index - 1) * length, and the
 * last one ends at the end of the file.
 */
public class FileEntity {
	private final String path;
	private final int length;
	private final int index;
	private final int number;
	private final String fileId;

	public FileEntity(String path, int length, int index, int number, String fileId) {
		this.path = path;
		this.length = length;
		this.index = index;
		this.number = number;
		this.fileId = fileId;
	}

	public String getFileId() {
		return fileId;
	}

	public int getIndex() {
		return index;
	}

	public int getNumber() {
		return number;
	}

	/** Reads the slice's bytes from the file. */
	public byte[] read() throws IOException {
		RandomAccessFile file = new RandomAccessFile(new File(path), "r");
		try {
			long offset = index == number ? file.length() - length : (long) (index - 1) * length;
			byte[] data = new byte[length];
			file.seek(offset);
			file.readFully(data);
			return data;
		} finally {
			file.close();
		}
	}
}

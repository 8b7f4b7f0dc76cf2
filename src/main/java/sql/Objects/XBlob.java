/*
 * Holds a file checked to exist at construction and exposes its path, its length as an int and a
 * new input stream on each call.
 */
package sql.Objects;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class XBlob{
	private File arquivo;

	public XBlob(){
	}
	
	/**
	 * A missing file throws IllegalArgumentException here, where the cause is.
	 */
	public XBlob(File arquivo){
		try {
			if(arquivo.exists())
				this.arquivo = arquivo;
			else
				throw new FileNotFoundException();
		} catch (FileNotFoundException e) {
			throw new IllegalArgumentException(arquivo.getPath(), e);
		}
	}
	
	public String toString(){
		return this.arquivo.getAbsolutePath();
	}
	
	public int getLength(){
		return (int) this.arquivo.length();
	}
	
	public InputStream getStream(){
		try {
			// Each call opens a new stream that the caller must close; null comes back if the file
			// cannot be opened.
			return new FileInputStream(arquivo);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}

/*
 * Wraps one Apache Commons Net FTPClient that lives as long as the object, so connectar or the
 * three-argument constructor must run before any other call. connectar connects, checks the reply
 * code and logs in. setDiretorio moves the remote working directory; listFiles(String) and
 * enviarArquivo call it and leave it moved, and later relative paths depend on it. enviarArquivo
 * uploads a local file, and receberArquivo downloads a remote path into a new local temporary
 * file.
 */
package ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

import util.XFileUtil;

public class XFtp {
	public static final int TIPO_PASTA = 1;
	public static final int TIPO_ARQUIVO = 0;
	public static final int FTP_TIPO_ASCII = FTP.ASCII_FILE_TYPE;
	public static final int FTP_TIPO_BINARIO = FTP.BINARY_FILE_TYPE;
	private final FTPClient ftp = new FTPClient();
	/**
	 * Reply code of the last connect, read only by the check in connectar.
	 */
	private int reply = 0;

	public XFtp(){
	}
	
	public XFtp(String server, String username, String password) throws SocketException, IOException{
		connectar(server, username, password);
	}
	
	/**
	 * Returns true or throws: a refused connection throws IOException after trying to disconnect,
	 * and a failed login throws RuntimeException, so false never comes back.
	 */
	public boolean connectar(String server, String username, String password) throws SocketException, IOException{
		ftp.connect(server);
		reply = ftp.getReplyCode();
	    // ASCII, FTP's default type, stays the mode for every transfer (the server may refuse this
	    // TYPE before the login); call setFileType with FTP_TIPO_BINARIO before moving binary files.
	    ftp.setFileType(FTP_TIPO_ASCII);
		
		// After connection attempt, you should check the reply code to verify success.
		if(!FTPReply.isPositiveCompletion(reply)) {
			try{
				ftp.disconnect();
			}catch(Exception e){
				System.err.println("Unable to disconnect from FTP server after server refused connection. " + e.toString());
			}
			
			throw new IOException("FTP server refused connection.");
		}
		
		boolean login = ftp.login(username, password);
		
		if(!login)
			throw new RuntimeException("Unable to login to FTP server using username " + username);
		
		return login;
	}
	
	public boolean setFileType(int type) throws IOException{
		return ftp.setFileType(type);
	}
	
	public boolean desconectar() throws IOException{
		return ftp.logout();
	}
	
	public boolean setDiretorio(String diretorio) throws IOException{
		return ftp.changeWorkingDirectory(diretorio);
	}
	
	public FTPFile[] listFiles() throws IOException{
		return ftp.listFiles();
	}
	
	/**
	 * Returns null, not an empty array, when the directory cannot be entered; on success the
	 * working directory stays changed.
	 */
	public FTPFile[] listFiles(String diretorio) throws IOException{
		if(setDiretorio(diretorio)){
			return ftp.listFiles();
		}else{
			return null;
		}
	}
	
	public boolean enviarArquivo(File file, String diretorio) throws IOException{
		if(!file.exists())
			return false;
		
		// The upload is attempted only after the directory change succeeds, and it is stored under
		// the local file's name; a missing remote directory gives false.
		if(this.setDiretorio(diretorio)){
			System.out.println("Storing file as remote filename: " + file.getName());
			
			try(FileInputStream entrada = new FileInputStream(file)){
				if(!ftp.storeFile(file.getName(), entrada)){
					throw new RuntimeException("Storing of remote file failed. ftp.enviarArquivo() returned false.");
				}
			}
		}else{
			return false;
		}
		
		return true;
	}
	
    /**
     * The name is split at its first dot into temp-file prefix and suffix, so "dados.tar.gz" gives
     * "dados" and ".tar.gz". A name with no dot makes substring throw, and a prefix under three
     * characters, as in "ab.txt", makes createTempFile throw IllegalArgumentException. The caller
     * owns the returned file.
     */
    public File receberArquivo(String caminhoRemoto) throws IOException{
    	String nomeArquivo	= XFileUtil.getNomeArquivo(caminhoRemoto);
    	File file			= File.createTempFile(nomeArquivo.substring(0, nomeArquivo.indexOf(".")), nomeArquivo.substring(nomeArquivo.indexOf(".")));
    	
    	try(FileOutputStream saida = new FileOutputStream(file)){
    		if(!ftp.retrieveFile(caminhoRemoto, saida)){
    			throw new RuntimeException("Downloading of remote file " + nomeArquivo + " failed. ftp.receberArquivo() returned false.");
    		}
    	}
    	
    	return file;
    }
}

/*
 * Plays WAV files through a JMF Player, and plays MP3 files by decoding them with javax.sound into
 * 16-bit signed little-endian PCM written to a SourceDataLine. play blocks until playback ends;
 * playThead runs it on a new thread. stop clears a flag shared by every playback of the instance,
 * and only the MP3 streaming loop reads it.
 */
package media;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.media.Manager;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

public class XAudio {
	/**
	 * volatile so that a stop call from another thread is seen by the loop in executar.
	 */
	private volatile boolean play = true;
	
	public XAudio() {
	}
	
	public void playThead(String path) {
		// Reset before starting, so an earlier stop does not end the new playback at once.
		this.play = true;
		new ThreadPlay(path).start();
	}
	
	public void stop() {
		this.play = false;
	}
	
	public void play(String path) throws UnsupportedAudioFileException, IOException, LineUnavailableException, NoPlayerException {
		// The extension check ignores case: "SOM.MP3" goes to playMp3, and any other extension
		// throws.
		if(path.toLowerCase().endsWith(".wav") || path.toLowerCase().endsWith(".wave"))
			playWav(path);
		else if(path.toLowerCase().endsWith(".mp3"))
			playMp3(path);
		else
			throw new UnsupportedAudioFileException("Arquivo de audio nao permitido : " + path);
	}
	
	private void playWav(String path) throws NoPlayerException, IOException {
		if(!new File(path).exists())
			throw new FileNotFoundException("Arquivo :" + path + " nao existe.");
	    Player player = Manager.createPlayer(new File(path).toURI().toURL());
	    
	    player.start();
	    // espera o player iniciar; yield makes each pass read the state again
	    while(player.getState() < Player.Started){
	    	Thread.yield();
	    }
	    if(player.getState() == Player.Started){
	    	try{
	    		// Waits for the media duration plus 500 ms, e.g. 3700 ms for a 3.2 s clip; an
	    		// interrupt ends the wait silently.
	    		Thread.sleep((long) (player.getDuration().getSeconds() * 1000) + 500);
	    	}catch(InterruptedException e){
	    		
	    	}
	    }
	}
	
	private void playMp3(String path) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
	    File file = new File(path);
	    
	    if(!file.exists())
			throw new FileNotFoundException("Arquivo :" + path + " nao existe.");
	    
	    AudioInputStream audioInputStream = AudioSystem.getAudioInputStream(file);
	    AudioFormat format = audioInputStream.getFormat();
	    // Frame size is channels times 2 bytes for 16-bit samples, so stereo at 44100 Hz gives
	    // 4-byte frames at 44100 frames per second; the final false selects little-endian order.
	    AudioFormat outFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, format.getSampleRate(), 16, format.getChannels(), format.getChannels() * 2, format.getSampleRate(), false);
	    AudioInputStream inputStream =  AudioSystem.getAudioInputStream(outFormat, audioInputStream);
	    
	    executar(outFormat, inputStream);
	    audioInputStream.close();
	}
	
	private void executar(AudioFormat format, AudioInputStream inputStream) throws IOException, LineUnavailableException {
	    byte buffer[] = new byte[4096];
	    SourceDataLine line = getLine(format);
	    
	    if(line != null){
		    line.start();
		    int bytesRead = 0;
		    // Reads up to 4096 bytes at a time until the stream returns -1 or stop clears play;
		    // drain then plays out what the line still buffers.
		    while(bytesRead != -1 && this.play){
		    	bytesRead = inputStream.read(buffer, 0, buffer.length);
		    	if(bytesRead != -1) {
		    		line.write(buffer, 0, bytesRead);
		        }
		    }
		    line.drain();
		    line.stop();
		    line.close();
		    inputStream.close();
	    }
	}
	
	private SourceDataLine getLine(AudioFormat format) throws LineUnavailableException {
		DataLine.Info info = new DataLine.Info(SourceDataLine.class, format);
		
		SourceDataLine res = (SourceDataLine) AudioSystem.getLine(info);
		res.open(format);
		
		return res;
	}
	
	/**
	 * Exceptions from play are printed here and reach no caller of playThead.
	 */
	private class ThreadPlay extends Thread {
		private String path = null;
		private ThreadPlay(String path) {
			this.path = path;
		}
		@Override
		public void run() {
			try {
				play(path);
			} catch (UnsupportedAudioFileException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (LineUnavailableException e) {
				e.printStackTrace();
			} catch (NoPlayerException e) {
				e.printStackTrace();
			}			
		}		
	}
}

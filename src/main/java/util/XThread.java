package util;

import java.util.concurrent.atomic.AtomicBoolean;

public class XThread extends Thread {
	// lido em espera ativa por aguarda() e alterado por outra thread em acorda()
	private final AtomicBoolean dormindo = new AtomicBoolean(true);

	public void acorda(){
		this.dormindo.set(false);
	}
	
	public void aguarda(){
		try {
			// Polls every 10 ms on the calling thread, and takes the wake-up back in the same step,
			// so an acorda() made before the call is not lost.
			while(!dormindo.compareAndSet(false, true)){
				sleep(10L);
			}
		} catch (InterruptedException ex) {
			ex.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}
	
	public void parar(){
		super.stop();
	}
}

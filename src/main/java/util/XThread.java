package util;

public class XThread extends Thread {
	// lido em espera ativa por aguarda() e alterado por outra thread em acorda()
	private volatile boolean dormindo;

	public void acorda(){
		this.dormindo = false;
	}
	
	public void aguarda(){
		try {
			// Polls every 10 ms on the calling thread; an acorda() made before this line is lost.
			this.dormindo = true;
			while(dormindo){
				sleep(10L);
			}
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
	
	public void parar(){
		super.stop();
	}
}

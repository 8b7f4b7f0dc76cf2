package swing;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.SwingUtilities;

/**
 * Modal progress dialog; subclasses put the work in processo(), which runs on its own thread while
 * the dialog blocks.
 */
public abstract class XDialogProgress extends XDialog {

	private final XLabel label = new XLabel(10, 1, 30, 2);
	private final XProgressBar progressBar = new XProgressBar(1, 2, 22);
	private boolean cancelled = false;
	private Thread excucao = null;

	public XDialogProgress() {
		super(300, 130);
		add(progressBar);
		add(label);
		progressBar.setIndeterminate(true);
		progressBar.setStringPainted(false);
		// The worker starts once the dialog is shown, so its end cannot come before the modal
		// show, nor its setters during it.
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				excucao = new Thread(new Run());
				excucao.start();
			}
		});
	}

	public boolean executa() {
		cancelled = false;
		// Returns when the dialog is hidden or disposed. Only dispose, e.g. a confirmed Escape,
		// sets cancelled; normal completion just hides it.
		start();
		if (cancelled){
			stop();
			return false;
		}
		return true;
	}

	public void setProgress(int valor){
		progressBar.setValue(valor);
	}

	public void setIndeterminate(boolean indeterminate){
		progressBar.setIndeterminate(indeterminate);
	}
	
	public void setStringPainted(boolean stringPainted){
		progressBar.setStringPainted(stringPainted);
	}
	
	public void setLabel(String string){
		label.setText(string);
	}

	/**
	 * Shows the dialog, which runs processo() in a new thread once it is shown. The show goes
	 * through the event thread, so the modal wait is in place before the worker can hide it.
	 */
	public final void start() {
		try {
			if (SwingUtilities.isEventDispatchThread())
				setVisible(true);
			else
				SwingUtilities.invokeAndWait(() -> setVisible(true));
		} catch (Exception e) {}

	}

	public abstract void processo();

	public final void stop() {
		if (excucao != null)
			try {
				excucao.stop();
			} catch (UnsupportedOperationException e) {
				// JDKs from 20 on no longer stop a thread; the worker is asked to stop instead.
				excucao.interrupt();
			}
	}

	private class Run implements Runnable {
		public void run() {
			processo();
			// Hiding the dialog ends the modal wait in start; on the event thread, like the show.
			SwingUtilities.invokeLater(() -> setVisible(false));
		}
	}

	public final boolean isCancelled() {
		return cancelled;
	}

	public void dispose() {		
		super.dispose();
		cancelled = true;
	}

	public int getProgress() {
	   	return progressBar.getValue();
	}
	
}

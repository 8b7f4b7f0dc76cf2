package swing;

import java.awt.Component;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import swing.interfaces.XCampoInterface;

import util.XTrataException;

/**
 * Janela configurada com alguns metodos importantes<br>
 * <li>LayOut setado nulo.
 * <li>setResizable(false).
 * <li>Pode ser fechado atraves de um ESCAPE com um questionamento primeiro
 * <li>Caso Adicionado Componentes da interface XCampoInterface sera add label.
 * <li>Metodo para chamada de menu
 */
public class XFrame extends JFrame{
	
	/**
	 * When false, ESC does nothing.
	 */
	private boolean bescape=true;
	
	private Action acionClose=new AbstractAction() {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			if(bescape && JOptionPane.showConfirmDialog(XFrame.this, "Deseja realmente fechar?", "Confirmar...", JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
				dispose();
		}
	};
	
	public XFrame(int largura,int altura) {
		setSize(largura, altura);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(null);
		// With no layout manager every component needs explicit bounds. add reads them to place
		// the label.
		setLayout(null);
		setResizable(false);
		setAtalhos();
	}
	
	@Override
	public Component add(Component c) {
		// The label goes 10 pixels left of the component, on the same row. The component's bounds
		// must be set before add, or the label lands at a negative x. Check boxes and fields
		// without a label get none. XLabel does not implement XCampoInterface, so the nested add
		// does not recurse.
		if(c instanceof XCampoInterface && !(c instanceof JCheckBox) && ((XCampoInterface)c).getLabel()!=null){
			final XLabel label=new XLabel(((XCampoInterface)c).getLabel());
			label.setBounds(((JComponent)c).getX()-label.getWidth()-10, ((JComponent)c).getY(), label.getWidth(), label.getHeight());
			add(label);
		}
		return super.add(c);
	}
	
	private void setAtalhos(){
		final KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
		// WHEN_IN_FOCUSED_WINDOW makes ESC work whichever child has focus.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ks, "ESCAPE");
		getRootPane().getActionMap().put("ESCAPE", acionClose);
	}
	
	/**
	 * Habilita ou desabilita a opcao de fechar a Janela<br>
	 * atraves da tecla <b>ESCAPE</b>.
	 */
	public void setEscape(boolean b){
		this.bescape=b;
	}
	
	/**
	 * Coloca a Janela em Fullscreen.
	 */
	public void setFullScreenMode(){
		try {
			GraphicsDevice screenDevice = null;
			GraphicsDevice[] devices = GraphicsEnvironment
					.getLocalGraphicsEnvironment()
					.getScreenDevices();
			// Only the first screen device is used. With no devices the index error is caught
			// below and the frame is shown normally.
			for (int i = 0; i < 1; i++) {
				screenDevice = devices[i];
			}
			if ((screenDevice != null) && (screenDevice.isFullScreenSupported())){
				// setUndecorated throws once the frame is displayable. In that case the catch
				// falls back to showing the frame decorated.
				setUndecorated(true);
				setResizable(false);
				screenDevice.setFullScreenWindow(this);
			}else{
				super.setVisible(true);
			}
		} catch (Exception exp){
			exp.printStackTrace();
			super.setVisible(true);
		}
	}
	
	@Override
	public void dispose() {
		super.setVisible(false);
		super.dispose();
	}
	
	/**
	 * Cria a barra de menu da janela com os itens gerados por
	 * <code>new XGeraMenu().getMenus(caminho)</code> a partir do arquivo XML indicado pela String caminho.
	 * @param caminho eh o caminho para o arquivo XML do menu.
	 * Toda vez que for criada uma class para ser carregada por um Menu, essa classe deve extender
	 * <code>JFrame</code>.
	 */
	public void addJMenuBar(String caminho){
		// The bar is installed before loading, so a failing menu file leaves an empty bar.
		JMenuBar menuBar=new JMenuBar();
		setJMenuBar(menuBar);
		try {
			for(JMenuItem item:new XGeraMenu().getMenus(caminho))
				menuBar.add(item);
		} catch (Exception e) {
			XTrataException.printStackTrace(e);
		}
	}
	
}

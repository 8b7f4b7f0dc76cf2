/*
 * Text field with a button that fills in a file path, typed by hand or chosen in a file chooser
 * opened by the button or by F2. An input verifier accepts an empty field, or an existing file
 * whose path ends with one of the given extensions. Otherwise it shows a message and marks the
 * field in error.
 */
package swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public class XFileField extends XTextButton{
	
	private JFileChooser fileChooser = new JFileChooser();
	private String[] filtros;
	private String msgNaoPermitido="Arquivo nao permitido!";
	private String msgNaoExiste="Arquivo nao existe!";
	
	public XFileField(int x,int y,int tamanho,String label,String... filtro) {
		super(x,y,tamanho,label);
		fileChooser.addChoosableFileFilter(new FiltroExtensao(filtro));
		filtros=filtro;
		super.addActionListener(new ActionBotao());
		super.addKeyListener(new ActionF2());
		this.addInputVerifier(new ValidArquivo());
	}
	
	/**
	 * Returns null when the typed path does not exist.
	 */
	public File getArquivo(){
		File file=new File(getText());
		return file.exists()?file:null;
	}
	
	/**
	 * These setters replace the texts the verifier shows for a wrong extension and for a missing
	 * file.
	 */
	public void setMsgNaoPermitido(String msgNaoPermitido){this.msgNaoPermitido=msgNaoPermitido;}
	public void setMsgNaoExiste(String msgNaoExiste){this.msgNaoExiste=msgNaoExiste;}
	
	private class FiltroExtensao extends FileFilter {
		
		private String[] fileCondition;
		
		public FiltroExtensao(String[] fileCondition){
			this.fileCondition=fileCondition;
		}
		
		@Override
		public boolean accept(File pathname) {
			if (pathname.isDirectory())
				return true;
			final String caminho=pathname.getName();
			for (int i=0;i<fileCondition.length;i++)
				if (caminho.toLowerCase().endsWith(fileCondition[i].toLowerCase()))
					return true;
			
			return false;
		}

		@Override
		public String getDescription() {
			String ext="";
			for (int i=0;i<fileCondition.length;i++){
				if(i>0)
					ext+=" , ";
				ext+="*"+fileCondition[i];
			}
			return ext;
		}
	}
	
	private class ValidArquivo extends InputVerifier{
		@Override
		public boolean verify(JComponent input) {
			// Blank text passes without any further check.
			if(getText().trim().length()==0)
				return true;
			else if(!new File(getText()).exists()){
				JOptionPane.showMessageDialog(getParent(), msgNaoExiste);
				XInError.setInError(campo, true);
				return false;
			}else
				for(int i=0;i<filtros.length;i++){
					if(getText().toLowerCase().endsWith(filtros[i].toLowerCase()))
						return true;
				}

			JOptionPane.showMessageDialog(getParent(), msgNaoPermitido);
			XInError.setInError(campo, true);
			return false;
		}
	}
	
	private class ActionF2 extends KeyAdapter{
		@Override
		public void keyPressed(KeyEvent e) {
			if(e.getKeyCode()==KeyEvent.VK_F2)
				botao.doClick();
		}
	}
	
	private class ActionBotao implements ActionListener{
		@Override
		public void actionPerformed(ActionEvent e) {
			// The chooser keeps its default accept-all filter besides this one, so a chosen file
			// can still fail the verifier's extension check.
			if(JFileChooser.APPROVE_OPTION==fileChooser.showOpenDialog(null))
				setText(fileChooser.getSelectedFile().getPath());
		}
	}
}

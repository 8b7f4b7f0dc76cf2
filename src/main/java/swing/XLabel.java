package swing;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import swing.util.XBounds;

import util.XConstantes;
import util.XStringUtil;

public class XLabel extends JLabel {
	Icon iconTotal;
	
	public XLabel() {
		this(0,0,"");
	}

	public XLabel(String texto) {
		this(0,0,texto);
	}
	
	public XLabel(int x,int y) {
		this(x,y,"");
	}
	
	/**
	 * The first argument is the row and the second the column, in the opposite order from the
	 * other constructors.
	 */
	public XLabel(int linha,int coluna,int tam) {
		this(linha,coluna,"");
		XBounds.setBounds(this,coluna,linha,tam);
	}
	
	public XLabel(int x,int y, int cont,int alinhamento) {
		this(x, y, XStringUtil.getEspacosEmBranco(cont),alinhamento);
	}
	
	public XLabel(int x,int y, String texto) {
		this(x, y, texto,JLabel.RIGHT);
	}
	
	/**
	 * With RIGHT alignment, x is the right edge and the label is moved left by the text's length
	 * in columns.
	 * The width is then replaced by the pixel width the font metrics measure for the text.
	 */
	public XLabel(int x,int y, String texto,int alinhamento) {
		super(texto,alinhamento);
		int dx=x;
		if(alinhamento==RIGHT)
			dx=x-texto.length();
		XBounds.setBounds(this,y,dx,texto.length());
		super.setSize(XConstantes.metrics.stringWidth(texto), getHeight());
	}
	
	public void setIconTotal(Icon icon){
		super.setIcon(icon);
		// The text is removed so the icon fills the label.
		super.setText(null);
		iconTotal=icon;
	}
	
	@Override
	public void setBounds(int x, int y, int w, int h) {
		// The original icon stays in iconTotal, so each resize scales from the original image and
		// quality does not degrade over repeated resizes.
		if(getIcon()!=null && iconTotal!=null && iconTotal instanceof ImageIcon){
			final Image imagem=((ImageIcon)iconTotal).getImage().getScaledInstance(w, h, Image.SCALE_DEFAULT);
			setIcon(new ImageIcon(imagem));
		}
		super.setBounds(x, y, w, h);
	}
}

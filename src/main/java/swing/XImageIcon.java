/*
 * Image icon built from the bytes XImageUtil reads from a resource path or an input stream.
 */
package swing;

import java.io.InputStream;

import javax.swing.ImageIcon;

import util.XImageUtil;

public class XImageIcon extends ImageIcon {
	
	public XImageIcon(String caminho) {
		super(XImageUtil.getResourceAsByteArray(caminho));
	}
	
	public XImageIcon(InputStream is){
		super(XImageUtil.getResourceAsByteArray(is));
	}
}

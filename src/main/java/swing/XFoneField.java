/*
 * Masked field for an eleven-digit phone number that converts between a long and the mask's text.
 */
package swing;

import util.XStrZero;

public class XFoneField extends XFormattedTextField {

	public XFoneField(int x, int y, int tam,String label) {
		super("(###) ####-####", x, y, tam,label);
	}

	public void setFone(long fone) {
		if(fone<=0L) {
			clear();
		}else {
			String aux=String.valueOf(fone);
			if(aux.length()<11) {
				aux=XStrZero.get(fone, 11);
			}
			
			// Splits the digits into 3, 4 and the rest, e.g. 12345678901 gives "(123) 4567-8901".
			setText("("+aux.substring(0,3)+") "+aux.substring(3, 7)+"-"+aux.substring(7));
		}
	}

	public long getFone(){
		try{
			// Strips the mask characters; text that does not parse gives 0.
			return Long.parseLong(getText().replaceAll("[(]","").replaceAll("[)]","").replaceAll("[-]","").replaceAll("[ ]","").trim());
		}catch (NumberFormatException ex) {
			return 0l;
		}
	}
}

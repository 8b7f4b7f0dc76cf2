/*
 * File chooser that adds one filter for the given extensions and sets its font from XConstantes.
 */
package swing;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import util.XConstantes;

public class XFileChooser extends JFileChooser {
	
	public XFileChooser(String... filtro) {
		this.addChoosableFileFilter(new FiltroExtensao(filtro));
		this.setFont(XConstantes.FONTE_SIMPLES);
	}
	
	private class FiltroExtensao extends FileFilter {

		private String[] fileCondition;
		
		public FiltroExtensao(String[] fileCondition){
			this.fileCondition=fileCondition;
		}

		/**
		 * Directories always pass so the user can browse; a file passes when its name ends with
		 * any given suffix, case ignored.
		 */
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
}

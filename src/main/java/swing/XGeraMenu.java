/*
 * Builds Swing menus from an XML file. The root's menu children become JMenus filled recursively,
 * and its menuitem children become items. Clicking an item either closes the database connection
 * and exits the program, or opens a new instance of the JFrame class that the item names.
 */
package swing;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import sql.bancos.XBanco;

import util.XTrataException;

public class XGeraMenu{
	
	/**
	 * Gera e retorna a lista de itens de menu a partir de um arquivo XML passado pela String caminho.<br>
	 * Modelo de como deve ser o arquivo XML.<br>
	 * <code>
	 * <br>
	 * < menuraiz label="Menu Principal"><br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;&lt menu label="MenuIncial"&gt<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt menuitem label="Sair" close="true" /&gt<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;&lt/menu&gt<br>
	 * &nbsp;&nbsp;&nbsp;&nbsp;&lt menuitem label="AddCadastro" classname="telas.TMain"/&gt<br>
	 * &lt/menuraiz&gt
	 * </code>
	 * @param caminho caminho do arquivo XML do menu
	 */
	public ArrayList<JMenuItem> getMenus(String caminho)throws JDOMException, IOException, SQLException{
		final ArrayList<JMenuItem> menuFilhos=new ArrayList<JMenuItem>();
		
		// A missing file gives an empty list, so the frame gets an empty menu bar.
		if(!new File(caminho).exists())
			return menuFilhos;
		
		final SAXBuilder builder=new SAXBuilder();
		// nao resolve entidades externas do arquivo
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		final Document doc= builder.build(new File(caminho));
		// Element names are compared ignoring case, and elements with other names are skipped, the
		// same as in getMenu.
		for(Element filho:(List<Element>)doc.getRootElement().getChildren())
			if(filho.getName().equalsIgnoreCase("menu"))
				menuFilhos.add(getMenu(filho));
			else if(filho.getName().equalsIgnoreCase("menuitem"))
				menuFilhos.add(getMenuItem(filho));
		
		return menuFilhos;
	}
	
	/**
	 * Recurses into nested menu elements, so submenus can nest to any depth.
	 */
	private JMenu getMenu(Element element) {
		final JMenu menu=new JMenu(element.getAttributeValue("label"));
		for(Element filho:(List<Element>)element.getChildren())
			if(filho.getName().equalsIgnoreCase("menu"))
				menu.add(getMenu(filho));
			else if(filho.getName().equalsIgnoreCase("menuitem"))
				menu.add(getMenuItem(filho));
		return menu;
	}

	private JMenuItem getMenuItem(Element element) {
		final JMenuItem item=new JMenuItem(element.getAttributeValue("label"));
		// Boolean.valueOf is true only for "true" in any case, so a missing close attribute falls
		// to the classname branch.
		if(Boolean.valueOf(element.getAttributeValue("close")))
			item.addActionListener(new ActionClose());
		else
			try {
				item.addActionListener(new ActionButton((Class<? extends JFrame>)Class.forName(element.getAttributeValue("classname"))));
			} catch (ClassNotFoundException e) {
				// An unknown class is logged, and the item is still returned without any action.
				XTrataException.addLog(e);
			}
		return item;
	}
	
	private class ActionButton extends AbstractAction{
		
		private final Class<? extends JFrame> classe;
		
		public ActionButton(Class<? extends JFrame> classe) {
			this.classe=classe;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				// Each click makes a new frame through the no-argument constructor; instantiation
				// failures are reported, not thrown.
				classe.newInstance().setVisible(true);
			} catch (InstantiationException e1) {
				XTrataException.printStackTrace(e1);
			} catch (IllegalAccessException e1) {
				XTrataException.printStackTrace(e1);
			}
		}
		
	}
	
	private class ActionClose extends AbstractAction{
		@Override
		public void actionPerformed(ActionEvent e) {
			// The program exits even when closing the connection fails.
			try {
				XBanco.getConexao().close();
			} catch (SQLException e0) {
				XTrataException.printStackTrace(e0);
			}
			System.exit(0);
		}
	}
}

/*
 * Static facade over a single XBancoInterface backend chosen with setBanco, which must run first
 * because every other method reads banco or the cached connection. The cached conexao serves
 * getStatement and getPrepareStatement, while the query-builder and schema calls go straight to
 * the backend. showSQL is a process-wide flag that backends check before echoing SQL.
 */
package sql.bancos;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.jdom.JDOMException;

import sql.bancos.interfaces.XBancoInterface;
import sql.querys.interfaces.XDeleteInterface;
import sql.querys.interfaces.XInsertInterface;
import sql.querys.interfaces.XSelectInterface;
import sql.querys.interfaces.XUpdateInterface;

import util.XFileUtil;

public class XBanco{
	/**
	 * Shared by every caller in the process; all statements from getStatement and
	 * getPrepareStatement are created on it.
	 */
	private static Connection conexao;
	private static XBancoInterface banco;
	private static boolean showSQL = false;
	/**
	 * Unlike the other fields this one belongs to each instance; it joins the current path with a
	 * backslash, e.g. "C:\app" gives "C:\app\banco.xml".
	 */
	protected final String arquivoXML = XFileUtil.getCurrentPath() + "\\banco.xml";	
	
	public static void setBanco(XBancoInterface banco){
		XBanco.banco	= banco;
		// The connection is captured here and again after conectar and reconectar, which give the
		// backend a new one; getNewConexao asks the backend every time.
		XBanco.conexao	= banco.getConexao();
	}	
	
	public static Connection getConexao() {
		return conexao;
	}
	
	public static boolean conectar() throws SQLException {
		boolean conectou = XBanco.banco.conectar();
		XBanco.conexao = XBanco.banco.getConexao();
		return conectou;
	}
	
	/**
	 * The cached conexao is left unchanged, so getStatement still uses the same Connection object
	 * afterwards.
	 */
	public static boolean desconectar() {
		return XBanco.banco.desconectar();
	}

	public static boolean reconectar() throws SQLException {
		boolean conectou = XBanco.banco.reconectar();
		XBanco.conexao = XBanco.banco.getConexao();
		return conectou;
	}
	
	/**
	 * Does not update the cached conexao, so getStatement keeps using the connection captured
	 * earlier.
	 */
	public static Connection getNewConexao(){
		return XBanco.banco.getConexao();
	}
	
	public static void setShowSQL(boolean show){
		showSQL = show;
	}
	
	public static boolean isShowSQL(){
		return showSQL;
	}
	
	public static XDeleteInterface getXDeleteNewInstance(){
		return XBanco.banco.getXDeleteNewInstance();
	}
	
	public static XInsertInterface getXInsertNewInstance(){
		return XBanco.banco.getXInsertNewInstance();
	}
	
	public static XSelectInterface getXSelectNewInstance(){
		return XBanco.banco.getXSelectNewInstance();
	}
	
	public static XUpdateInterface getXUpdateNewInstance(){
		return XBanco.banco.getXUpdateNewInstance();
	}
	/**
	 * Each call creates a new Statement that the caller must close; a null conexao, as before any
	 * setBanco, throws NullPointerException.
	 */
	public static Statement getStatement() throws SQLException{
		return conexao.createStatement();
	}
	
	/**
	 * The SQL is prepared on the cached connection, and the caller binds any ? placeholders
	 * afterwards.
	 */
	public static PreparedStatement getPrepareStatement(String sql) throws SQLException{
		return conexao.prepareStatement(sql);
	}

	public static String getNome(){
		return banco.getNome();
	}
	
	public static void adicionarColunas(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException{
		banco.adicionarColunas(tabela, colunas);
	}
	
	public static void adicionarTabela(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException{
		banco.adicionarTabela(tabela, colunas);
	}
	
	public static void alterarColunas(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException{
		banco.alterarColunas(tabela, colunas);
	}
	
	public static void excluirTabela(String tabela) throws SQLException {
		banco.excluirTabela(tabela);
	}
	
	public static void excluirColunas(String tabela, ArrayList<XColunaSQL> colunas) throws SQLException{
		banco.excluirColunas(tabela, colunas);
	}
	
	public static void atualizaBanco() throws JDOMException, IOException, SQLException{
		banco.atualizaBanco();
	}
	
	public static void geraXML() throws SQLException, IOException{
		banco.geraXML();
	}
	
	public static boolean isPrimaryKey(String tabela, String coluna) throws SQLException{
		return banco.isPrimaryKey(tabela, coluna);
	}
	
	public static Object getDefault(String tabela, String coluna) throws SQLException{
		return banco.getDefault(tabela, coluna);
	}
}

/*
 * Reports an exception by building a text report in a shared text area, appending it to the day's
 * log file, and then either showing the report in a dialog or warning the user and ending the
 * program. addLog(Exception) clears the area and writes SQL state and error code for SQL errors, a
 * timestamp line, the class and message, and one "at" line per stack frame, then copies the text
 * to the log. addLog(String) only appends, so it adds to whatever report is in progress. All state
 * is static and shared by every caller.
 */
package util;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;

import javax.swing.JOptionPane;

import sql.bancos.XBanco;

import swing.XDialog;
import swing.XScrollPane;
import swing.XTextArea;

public class XTrataException {
    /**
     * One dialog, text area and scroll pane serve every report, and the area holds only the latest
     * one because each report clears it first.
     */
    private static final XDialog dialog = new XDialog(640,480);
    private static final XTextArea txt = new XTextArea(0, 0, 0, 0, null);
    private static final XScrollPane scroll = new XScrollPane(txt);
    private static boolean showException = true;
    /**
     * The log name, under log/ in the working folder, is fixed at class load from that day's date.
     */
    private static final String pathLog = XFileUtil.getCurrentPath()+File.separator+"log"+File.separator+XFormatUtil.formataData(new Date(),"ddMMyyyy")+".log";
    private static final File logFile = new File(pathLog);
    /**
     * Opened in the static block and opened again for each report in addLog(Exception); it stays
     * null if opening the log failed.
     */
    private static FileWriter writer = null;

    static {
        dialog.setTitle("Exception");
        dialog.setLayout(new BorderLayout());
        dialog.add(scroll);
        try{   
            // A failure here, such as a missing log folder, is only printed and leaves the writer
            // null.
            if(!logFile.exists()){
                logFile.createNewFile();
            }
            writer = new FileWriter(logFile,true);
        } catch(IOException ioe){
            ioe.printStackTrace();
        }
    }

    public static void printStackTrace(Exception ex){
        txt.setText("");
		addLog(ex);
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException ex1) {
            ex1.printStackTrace();
        }
        // showException starts as true, so reports go to the dialog until setShowException(false)
        // is called.
        if(isShowException())
            dialog.setVisible(true);
        else{
            // With the dialog off, any reported exception ends the program: the open database
            // connection is closed, close errors are ignored, and the JVM exits with status 1.
            JOptionPane.showMessageDialog(null,"Ocorreu um erro e o sistema precisa ser fechado\nComunique a area responsavel pelo sistema","Exception : "+ ex.getMessage()+" - "+XFormatUtil.formataData(new Date(),"dd/MM/yyy HH:mm:ss"),JOptionPane.ERROR_MESSAGE);
            try {
                if(XBanco.getConexao() != null && !XBanco.getConexao().isClosed()){
                    System.out.println("Desconectando....");
                    XBanco.getConexao().close();
                }
            } catch (SQLException ex1) {
            }
            System.exit(1);
        }
    }

    /**
     * @return the showException
     */
    public static boolean isShowException() {
        return showException;
    }

    /**
     * @param aShowException the showException to set
     */
    public static void setShowException(boolean aShowException) {
        showException = aShowException;
    }

    public static void addLog(Exception ex){
		ex.printStackTrace();
        // Clearing here as well means a direct call to addLog(Exception) also starts from an empty
        // report.
        txt.setText("");
        if(ex instanceof SQLException){
            SQLException sql = (SQLException) ex;
            addLog("SQLState : "+ sql.getSQLState()+"\n");
            addLog("ErrorCode : "+ String.valueOf(sql.getErrorCode()) +"\n");
        }
        addLog("\n");
        addLog(XFormatUtil.formataData(new Date(),"dd/MM/yyy HH:mm:ss")+"--------------------------------------------------------");
        addLog("\n");
        addLog(ex.getClass() + " : " +ex.getMessage()+"\n");
        for(StackTraceElement el : ex.getStackTrace()){
            addLog("\tat "+el.toString()+"\n");
        }
        // The report in the text area is appended to the day's log file as well.
        try {
            // Append mode puts each report after the earlier ones from the same day.
            writer = new FileWriter(logFile, true);
            writer.write(txt.getText());
            writer.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public static void addLog(String log){
        txt.append(log);
    }
}

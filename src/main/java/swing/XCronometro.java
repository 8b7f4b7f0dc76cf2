package swing;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import util.XStrZero;

/**
 * A label that shows a running stopwatch. start launches a worker thread that every 100 ms writes
 * the elapsed time and then adds 100 ms to a calendar that begins at zero. The volatile flags
 * continua and pause, together with the threadCronometro reference, let other threads stop, pause
 * or replace the worker. The getters read the same shared calendar, and the mostra flags choose
 * which parts the text shows.
 */
public class XCronometro extends XLabel {

  private volatile boolean continua = true;
  private volatile boolean pause = false;
  private boolean mostraHora = true;
  private boolean mostraMinu = true;
  private boolean mostraSegu = true;
  private boolean mostraCent = true;

  /**
   * All fields set to zero put the time of day at midnight, so the elapsed time reads straight
   * from HOUR, MINUTE, SECOND and MILLISECOND.
   */
  private GregorianCalendar calendar = new GregorianCalendar(0, 0, 0, 0, 0, 0);
  private volatile EThreadCronometro threadCronometro;

  public XCronometro(int x, int y) {
    super(x, y, "00:00:00:00");
    // The sample text goes to XLabel and is then cleared, so the label stays blank until the first
    // tick.
    setText("");

  }

  public void start() {
    // A second start while a worker runs does nothing.
    if (threadCronometro == null) {
      threadCronometro = new EThreadCronometro();
      continua = true;
      pause = false;
      threadCronometro.start();
    }
  }

  public void stop() {
    continua = false;
    // Dropping the reference ends the old worker through its identity check and lets a later start
    // create a new one.
    threadCronometro = null;
  }

  public void pause() {
    // Toggles, so a second call resumes.
    pause = !pause;
  }

  public int getHora() {
    // HOUR is the 12-hour field, so after 12 hours of elapsed time it wraps back to 0.
    return calendar.get(GregorianCalendar.HOUR);
  }

  public int getMinuto() {
    return calendar.get(GregorianCalendar.MINUTE);
  }

  public int getSegundo() {
    return calendar.get(GregorianCalendar.SECOND);
  }

  public int getCentesimo() {
    // Milliseconds divided by 100 give tenths: 700 ms reads as 7.
    return getMilisegundos() / 100;
  }

  public int getMilisegundos() {
    return calendar.get(GregorianCalendar.MILLISECOND);
  }

  public void setMostraCent(boolean mostraCent) {
    this.mostraCent = mostraCent;
  }

  public void setMostraHora(boolean mostraHora) {
    this.mostraHora = mostraHora;
  }

  public void setMostraMinu(boolean mostraMinu) {
    this.mostraMinu = mostraMinu;
  }

  public void setMostraSegu(boolean mostraSegu) {
    this.mostraSegu = mostraSegu;
  }

  public long getTimeInMiliss() {
    return calendar.getTimeInMillis();
  }

  public Date getTimeInDate() {
    return calendar.getTime();
  }

  public Calendar getTimeInCalendar() {
    return (Calendar) calendar.clone();
  }

  public class EThreadCronometro extends Thread {

    @Override
    public void run() {
      // The worker resets the calendar, so each start counts from zero.
      calendar = new GregorianCalendar(0, 0, 0, 0, 0, 0);
      calendar.set(GregorianCalendar.HOUR, 0);
      calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);

      // Ends once stop has dropped this thread, even if a new start has set continua again.
      while (continua && threadCronometro == this) {
        // While paused the loop keeps spinning without sleeping or ticking, so the shown time
        // stands still.
        if (pause == false) {
          StringBuilder builder = new StringBuilder();
          if (mostraHora)
            builder.append(XStrZero.get(calendar.get(GregorianCalendar.HOUR), 2));
          if (mostraMinu) {
            if (builder.length() > 0)
              builder.append(":");
            builder.append(XStrZero.get(calendar.get(GregorianCalendar.MINUTE), 2));
          }
          if (mostraSegu) {
            if (builder.length() > 0)
              builder.append(":");
            builder.append(XStrZero.get(calendar.get(GregorianCalendar.SECOND), 2));
          }
          if (mostraCent) {
            if (builder.length() > 0)
              builder.append(":");
            // Shows tenths: 300 ms gives 3 before XStrZero formats it to two places.
            builder.append(XStrZero.get(calendar.get(GregorianCalendar.MILLISECOND) / 100, 2));

          }

          setText(builder.toString());
          try {
            sleep(100);
            // Checked again after the sleep, so a worker dropped by stop during its sleep adds no
            // last tick to the calendar that a new worker may be using.
            if (threadCronometro == this)
              calendar.add(GregorianCalendar.MILLISECOND, 100);
          } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt ends the loop.
            continua = false;
          }
        }
      }
    }

  }
}

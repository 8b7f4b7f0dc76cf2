/*
 * Declares reset plus four persistence operations, each reporting success as a boolean.
 */
package beans;

public interface XBeansInterface {
	public void reset();
	public boolean insert();
	public boolean update();
	public boolean delete();
	public boolean select();
}

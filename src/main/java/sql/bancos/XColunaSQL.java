/*
 * Mutable holder for one column's metadata and the element type of the column lists that XBanco
 * passes to its backend's schema methods. Apart from the default value, every property is a plain
 * getter and setter pair.
 */
package sql.bancos;

public class XColunaSQL {
	private String	Name;
	private int		Type;
	private String	ClassName;
	private boolean	Nullable;
	private boolean	AutoIncrement;
	private boolean	PrimaryKey;
	private int		DisplaySize;
	private String	TypeName;
	private String	vaDefault;
	
	public String getVaDefault() {
		return this.vaDefault;
	}

	/**
	 * String.valueOf turns null into "null", so null and any casing of the text "null" store null:
	 * "NULL" gives null, while "0" stays "0".
	 */
	public void setVaDefault(String defaultValue) {
		if(String.valueOf(defaultValue).equalsIgnoreCase("null"))
			this.vaDefault = null;
		else
			this.vaDefault = defaultValue;
	}
	
	public boolean isPrimaryKey() {
		return this.PrimaryKey;
	}

	public void setPrimaryKey(boolean primaryKey) {
		this.PrimaryKey = primaryKey;
	}
	
	public int getDisplaySize() {
		return this.DisplaySize;
	}

	public void setDisplaySize(int displaySize) {
		this.DisplaySize = displaySize;
	}

	public String getTypeName() {
		return this.TypeName;
	}

	public void setTypeName(String typeName) {
		this.TypeName = typeName;
	}

	public String getName() {
		return this.Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public int getType() {
		return this.Type;
	}

	public void setType(int type) {
		this.Type = type;
	}

	public String getClassName() {
		return this.ClassName;
	}

	public void setClassName(String className) {
		this.ClassName = className;
	}

	public boolean isNullable() {
		return this.Nullable;
	}

	public void setNullable(boolean nullable) {
		this.Nullable = nullable;
	}

	public boolean isAutoIncrement() {
		return this.AutoIncrement;
	}

	public void setAutoIncrement(boolean autoIncrement) {
		this.AutoIncrement = autoIncrement;
	}
}

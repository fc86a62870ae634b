/*
 * An error identifier made of a fixed facility and a positive number, printed as facility, a dash
 * and the number padded to five digits. Its hash code is worked out once in the constructor and
 * returned after that.
 */
package oracle.apmaas.common.utility.trace;

public class ErrorId {
	
	private String facility = "APMS";
	private int errorNumber;
	
	private int hashCode;
	
	public ErrorId(int errorNumber) {
		// Zero and negative numbers are rejected, so every instance has a number of at least 1.
		if(errorNumber<=0) throw new IllegalArgumentException("Only positive error numbers are allowed (got: "+errorNumber+")");
		this.errorNumber = errorNumber;
		// The facility field initializer has already run here, so the stored hash includes it as
		// well as the number.
		this.hashCode = calculateHashCode();
	}
	
	public String getFacility() {
		return facility;
	}
	
	public int getErrorNumber() {
		return errorNumber;
	}
	
	@Override
	public String toString() {
		return errorId();
	}

	public String errorId() {
		// For example, 1 gives "APMS-00001" and 5000 gives "APMS-05000". Numbers above 99999 print
		// all their digits.
		return String.format("%s-%05d", facility, errorNumber);
	}

	/* 
	 *  identity methods
	 */
	
	@Override
	public int hashCode() {
		return hashCode;
	}

	private int calculateHashCode() {
		final int prime = 31;
		int result = prime * errorNumber + ((facility == null) ? 0 : facility.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ErrorId))
			return false;
		ErrorId other = (ErrorId) obj;
		if (errorNumber != other.errorNumber)
			return false;
		if (facility == null) {
			if (other.facility != null)
				return false;
		} else if (!facility.equals(other.facility))
			return false;
		return true;
	}
	
}

package ejb;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

/**
 * Remplaçant du conteneur EJB, qui n'est pas reconstruit : une home simple,
 * rangée en JNDI, dont create() fabrique l'objet distant.
 */
public class StubHome implements EJBHome {

	public StubObject create() {
		return new StubObject(this);
	}

	public void remove(Handle handle) throws RemoveException {
		throw new RemoveException("Pas de conteneur EJB");
	}

	public void remove(Object primaryKey) throws RemoveException {
		throw new RemoveException("Pas de conteneur EJB");
	}

	public EJBMetaData getEJBMetaData() {
		return null;
	}

	public HomeHandle getHomeHandle() {
		return null;
	}
}

package cn.pelvirio.common.domain;

import java.io.Serializable;

/**
 * Base of the domain records; they declare a serialVersionUID, so it is Serializable.
 */
public class BaseDomain implements Serializable {

	private static final long serialVersionUID = 1L;

}

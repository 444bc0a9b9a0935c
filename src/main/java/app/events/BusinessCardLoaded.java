/*
 * Success event carrying the business card returned for a BusinessCardRequest, posted by
 * ApiCallback kind 10.
 */
package app.events;

import br.com.dormerix.zonaazul.model.BusinessCard;


public final class BusinessCardLoaded extends ResultBase {

	public final BusinessCard card;

	public BusinessCardLoaded(BusinessCardRequest request, BusinessCard card) {
		super(request, 2);
		this.card = card;
	}
}

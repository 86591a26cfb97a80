package com.nortevio.acontrolforsales.model;

/**
 * One page of the customer list (the data of HttpApiService.getClientDistributionsList).
 */
public class ClientShowModel {
}

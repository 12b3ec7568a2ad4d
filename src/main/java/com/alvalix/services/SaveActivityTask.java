/*
 * Uploads activity data through ApiClient each time DataRequestService's executor runs it, every
 * longInterval seconds.
 */
package com.alvalix.services;

import com.alvalix.api.ApiClient;

final class SaveActivityTask
    implements Runnable
{
  final DataRequestService service;

  SaveActivityTask (DataRequestService service)
  {
    this.service = service;
  }

  public void run ()
  {
    ApiClient.sendActivityData();
  }
}

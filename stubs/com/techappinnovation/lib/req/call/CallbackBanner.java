// Stand-in for the maker's library (com.techappinnovation.lib): a home banner/popup item.
package com.techappinnovation.lib.req.call;

public class CallbackBanner {
}

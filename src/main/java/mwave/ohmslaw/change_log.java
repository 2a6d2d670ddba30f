package mwave.ohmslaw;

/*Change log screen: the help screen showing change_log.html.*/
public class change_log extends reverse_series_parallel_help
{
	@Override
	protected String page() {
		return "change_log.html";
	}
}

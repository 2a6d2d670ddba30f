package mwave.ohmslaw;

/*Help Screen of series_parallel_calc.*/
public class series_parallel_help extends reverse_series_parallel_help
{
	@Override
	protected String page() {
		return "series_parallel_help.html";
	}
}
